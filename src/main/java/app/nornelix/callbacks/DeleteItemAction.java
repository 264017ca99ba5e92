/*
 * Deletes the given layer item from the editor by calling removeLayer with true.
 */
package app.nornelix.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.editor.menu.LayerItem;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

public final class DeleteItemAction extends Lambda implements Function1 {

    public final NorneLixActivity activity;

    public DeleteItemAction(NorneLixActivity norneLixActivity) {
        super(1);
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        LayerItem layerItem = (LayerItem) obj;
        Intrinsics.checkNotNullParameter(layerItem, "it");
        // The redo replay calls removeLayer with false, so the two callers pass different flags.
        this.activity.removeLayer(layerItem, true);
        return Unit.INSTANCE;
    }
}
