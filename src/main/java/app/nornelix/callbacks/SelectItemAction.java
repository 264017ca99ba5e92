/*
 * Selects the given layer by its id with false, the same selectLayer call a row tap in
 * ItemClickHandler makes.
 */
package app.nornelix.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.editor.menu.LayerItem;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

public final class SelectItemAction extends Lambda implements Function1 {
    public final NorneLixActivity activity;

    public SelectItemAction(NorneLixActivity norneLixActivity) {
        super(1);
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        LayerItem layerItem = (LayerItem) obj;
        // A null item fails here before any selection is attempted.
        Intrinsics.checkNotNullParameter(layerItem, "it");
        this.activity.selectLayer(layerItem.getLayerId(), false);
        return Unit.INSTANCE;
    }
}
