/*
 * Carries out an entry picked from a layer's pop-up menu. It resolves the id to a layer, then
 * matches the clicked view's id against five entries: delete, lock toggle, duplicate, bring to
 * front and send to back. The two reorder entries change order through the layer controller and
 * then call updateLayerOrder so the activity picks up the new order.
 */
package app.nornelix.callbacks;

import android.view.View;

import app.editor.menu.LayerCopies;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.editor.menu.LayerItem;
import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

public final class ItemMenuActionHandler extends Lambda implements Function2 {

    public final NorneLixActivity activity;

    public ItemMenuActionHandler(NorneLixActivity norneLixActivity) {
        super(2);
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke(Object viewArg, Object idArg) {
        View view = (View) viewArg;
        int intValue = ((Number) idArg).intValue();
        Intrinsics.checkNotNullParameter(view, "view");
        NorneLixActivity norneLixActivity = this.activity;
        LayerItem layer = norneLixActivity.findLayerById(intValue);
        // A missing layer skips every entry, so menu clicks for a layer already removed do
        // nothing.
        if (layer != null) {
            int id = view.getId();
            // These are separate ifs, not else-ifs; each compares the view id with a different id
            // resource.
            if (id == R.id.tv_delete) {
                norneLixActivity.removeLayer(layer, true);
            }
            if (id == R.id.tv_lock) {
                int mask = 14;
                // The copy carries the inverted lock flag as its second argument, so a locked
                // layer becomes unlocked and the reverse. That copy, not the original, goes to
                // toggleLock and is reselected with true.
                LayerItem lockedLayer = LayerCopies.withProperties(layer, layer.isLocked() ? Boolean.FALSE : Boolean.TRUE, null, null, null, mask);
                norneLixActivity.toggleLock(lockedLayer);
                norneLixActivity.selectLayer(lockedLayer.getLayerId(), true);
            }
            if (id == R.id.tv_duplicate) {
                norneLixActivity.duplicateLayer(layer);
            }

            if (id == R.id.tv_bring_front) {
                norneLixActivity.getLayerController().bringToFront(layer);
                norneLixActivity.updateLayerOrder();
            }

            if (id == R.id.tv_bring_back) {
                norneLixActivity.getLayerController().bringToBack(layer);
                norneLixActivity.updateLayerOrder();
            }
        }
        return Unit.INSTANCE;
    }
}
