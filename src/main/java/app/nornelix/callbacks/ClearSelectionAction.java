/*
 * No-argument callback whose only work is asking the activity to refresh its layer ordering
 * through updateLayerOrder.
 */
package app.nornelix.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

public final class ClearSelectionAction extends Lambda implements Function0 {

    public final NorneLixActivity activity;

    public ClearSelectionAction(NorneLixActivity norneLixActivity) {
        super(0);
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.updateLayerOrder();
        return Unit.INSTANCE;
    }
}
