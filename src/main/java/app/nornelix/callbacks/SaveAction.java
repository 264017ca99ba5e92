package app.nornelix.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import scopes.ActivityScopes;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

/**
 * Starts the image-save coroutine on the activity's lifecycle scope. The save button also hands
 * this action to the save-options dialog.
 */
public final class SaveAction extends Lambda implements Function0 {
    public final NorneLixActivity activity;

    public SaveAction(NorneLixActivity norneLixActivity) {
        super(0);
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke() {
        NorneLixActivity norneLixActivity = this.activity;
        kotlinx.coroutines.h_2.g(ActivityScopes.getLifecycleScope(norneLixActivity), null, 0, new SaveImageCoroutine(norneLixActivity, null), 3);
        return Unit.INSTANCE;
    }
}
