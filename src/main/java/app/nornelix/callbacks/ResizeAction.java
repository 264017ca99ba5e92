/*
 * Starts the resize flow as a coroutine in the activity's lifecycle scope, then logs the resize
 * click. The launch returns at once, so the event is logged without waiting for the coroutine. The
 * job is cancelled when that lifecycle is destroyed.
 */
package app.nornelix.callbacks;

import android.os.Bundle;

import analytics.AnalyticsTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

public final class ResizeAction extends Lambda implements Function0 {
    public final NorneLixActivity activity;

    public ResizeAction(NorneLixActivity norneLixActivity) {
        super(0);
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke() {
        NorneLixActivity norneLixActivity = this.activity;
        // The empty context adds nothing, so the coroutine runs on the lifecycle scope's own
        // dispatcher.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(norneLixActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResizeCoroutine(norneLixActivity, null));
        Bundle bundle = new Bundle();
        AnalyticsTracker.analytics().recorder.logEvent(null, "TEMPLATE_EDITOR_CLICK_RESIZE", bundle, false);
        return Unit.INSTANCE;
    }
}
