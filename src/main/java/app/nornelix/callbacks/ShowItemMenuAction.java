/*
 * Passes the given layer to applyLayerChange with a null second argument and false, the same call
 * the redo replay makes for kind 4.
 */
package app.nornelix.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.editor.menu.LayerItem;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

public final class ShowItemMenuAction extends Lambda implements Function1 {
    public final NorneLixActivity activity;

    public ShowItemMenuAction(NorneLixActivity norneLixActivity) {
        super(1);
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        LayerItem layerItem = (LayerItem) obj;
        // A null item fails this check before the activity is reached.
        Intrinsics.checkNotNullParameter(layerItem, "item");
        this.activity.applyLayerChange(layerItem, null, false);
        return Unit.INSTANCE;
    }
}
