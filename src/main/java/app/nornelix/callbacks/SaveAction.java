/*
 * Starts saving the edited image by launching a save coroutine in the activity's lifecycle scope;
 * invoke returns before the save completes. SaveClickHandler runs it directly for premium users
 * and otherwise hands it to the save dialog's callback.
 */
package app.nornelix.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

public final class SaveAction extends Lambda implements Function0 {
    public final NorneLixActivity activity;

    public SaveAction(NorneLixActivity norneLixActivity) {
        super(0);
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke() {
        NorneLixActivity norneLixActivity = this.activity;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(norneLixActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveImageCoroutine(norneLixActivity, null));
        return Unit.INSTANCE;
    }
}
