/*
 * Dispatches a click on a row of the layer list by the id of the clicked view. The eye icon
 * applies a copy of the layer with its visibility inverted, and the lock icon hands the layer to
 * toggleLock. Any other view selects the layer. Before that selection, a layer that is not an
 * image, text or background item throws NoWhenBranchMatchedException.
 */
package app.nornelix.callbacks;

import android.view.View;

import androidx.core.os.BundleKt;

import app.editor.menu.LayerCopies;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.editor.menu.BackgroundMenuItem;
import app.editor.menu.ImageLayer;
import app.editor.menu.LayerItem;
import app.editor.menu.TextLayerItem;
import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

public final class ItemClickHandler extends Lambda implements Function2 {

    public final NorneLixActivity activity;

    public ItemClickHandler(NorneLixActivity norneLixActivity) {
        super(2);
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke(Object viewArg, Object itemArg) {
        View view = (View) viewArg;
        LayerItem layerItem = (LayerItem) itemArg;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(layerItem, "newItem");
        int id = view.getId();
        NorneLixActivity norneLixActivity = this.activity;
        if (id == R.id.ic_eye) {
            int mask = 13;
            // The third argument to withProperties is the inverse of isVisible, so a visible layer
            // gets FALSE and a hidden one TRUE.
            norneLixActivity.applyLayerChange(layerItem, LayerCopies.withProperties(layerItem, null, !layerItem.isVisible() ? Boolean.TRUE : Boolean.FALSE, null, null, mask), true);
        } else if (id == R.id.ic_lock) {
            // The layer goes to toggleLock as it is, whereas the pop-up menu path first builds a
            // copy with the lock flag flipped.
            norneLixActivity.toggleLock(layerItem);
        } else {
            // Each recognised layer type maps to an asset label.
            String assetType;
            if (layerItem instanceof ImageLayer) {
                assetType = "image";
            } else if (layerItem instanceof TextLayerItem) {
                assetType = "text";
            } else {
                if (!(layerItem instanceof BackgroundMenuItem)) {
                    throw new NoWhenBranchMatchedException();
                }
                assetType = "background";
            }
            BundleKt.bundleOf(new Pair<>("asset_type", assetType));
            // Selection uses the layer's id with false, the same call SelectItemAction makes.
            norneLixActivity.selectLayer(layerItem.getLayerId(), false);
        }
        return Unit.INSTANCE;
    }
}
