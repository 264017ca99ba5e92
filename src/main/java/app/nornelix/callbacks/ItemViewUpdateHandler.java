/*
 * Forwards a click on an image layer's option view to the activity together with that layer. The
 * second argument must be an ImageLayer: any other layer type fails the cast before the activity
 * is reached. The activity receives the clicked view as it is.
 */
package app.nornelix.callbacks;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.editor.menu.ImageLayer;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

public final class ItemViewUpdateHandler extends Lambda implements Function2 {
    public final NorneLixActivity activity;

    public ItemViewUpdateHandler(NorneLixActivity norneLixActivity) {
        super(2);
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke(Object viewArg, Object itemArg) {
        View view = (View) viewArg;
        ImageLayer imageLayer = (ImageLayer) itemArg;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(imageLayer, "newItem");
        view.getId();
        this.activity.onLayerOptionClick(view, imageLayer);
        return Unit.INSTANCE;
    }
}
