package app.nornelix.callbacks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;
import ixvelio.app.magiccut.screen.editor.resize.ResizeActivity;

/**
 * The resize job: opens the resize screen on the current canvas through the activity's resize
 * launcher; its answer comes back to ResizeResultCallback.
 */
public final class ResizeCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final NorneLixActivity activity;

    public ResizeCoroutine(NorneLixActivity norneLixActivity, Continuation<?> completion) {
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        NorneLixActivity norneLixActivity = this.activity;
        norneLixActivity.getResizeLauncher().launch(ResizeActivity.Companion.intent(norneLixActivity, norneLixActivity.getAspectRatio()));
        return Unit.INSTANCE;
    }
}
