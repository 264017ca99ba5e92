/*
 * Rebuilds the background from the activity's current state and puts it in place of the existing
 * background layer.
 */
package app.nornelix.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

public final class ApplyChangesAction extends Lambda implements Function0 {
    public final NorneLixActivity activity;

    public ApplyChangesAction(NorneLixActivity norneLixActivity) {
        super(0);
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke() {
        // The new item from createBackgroundItem replaces the layer from getBackgroundLayer, with
        // both flags true.
        this.activity.updateLayer(this.activity.createBackgroundItem(), this.activity.getBackgroundLayer(), true, true);
        return Unit.INSTANCE;
    }
}
