/*
 * Decides how a save click goes on. After logging the click, it builds one SaveAction and checks
 * premium status by blocking on a coroutine. Premium users save at once; others get the
 * download/enhance dialog, whose listener holds that same SaveAction. The method returns Unit on
 * both paths. Any throwable, checked or not, passes through unchanged.
 */
package app.nornelix.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import analytics.AnalyticsTracker;
import billing.IsPremiumCheck;
import dialogs.DownloadEnhanceImageFragment;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

public final class SaveClickHandler extends Lambda implements Function1 {
    public final NorneLixActivity activity;

    public SaveClickHandler(NorneLixActivity norneLixActivity) {
        super(1);
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Unit result;
            Intrinsics.checkNotNullParameter((View) obj, "it");
            NorneLixActivity norneLixActivity = this.activity;
            norneLixActivity.getTracking().getClass();
            Bundle bundle = new Bundle();
            AnalyticsTracker.analytics().recorder.logEvent(null, "TEMPLATE_EDITOR_CLICK_SAVE", bundle, false);
            SaveAction saveAction = new SaveAction(norneLixActivity);
            // runBlocking holds the calling thread until IsPremiumCheck completes, so the click
            // handler waits on the check.
            Boolean premium = (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new IsPremiumCheck(null));
            Unit unit = Unit.INSTANCE;
            if (premium.booleanValue()) {
                saveAction.invoke();
                result = unit;
            } else {
                result = null;
            }
            // result is only ever unit or null, so null marks the path where the premium test was
            // false.
            if (result == null) {
                int fragmentIndex = DownloadEnhanceImageFragment.DEFAULT_INDEX;
                NorneLixActivity hostActivity = this.activity;
                FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                Pair[] pairs = new Pair[1];
                // The dialog's only argument is "layer_editor" under the key "BUNDLE_SERVICE".
                pairs[0] = new Pair("BUNDLE_SERVICE", "layer_editor");
                SaveOptionCallback saveOptionCallback = new SaveOptionCallback(saveAction, hostActivity);
                DownloadEnhanceImageFragment downloadEnhanceImageFragment = new DownloadEnhanceImageFragment();
                downloadEnhanceImageFragment.setArguments(BundleKt.bundleOf(pairs));
                // The listener is set as a field after construction and before show, so it is in
                // place when the dialog is shown under its tag.
                downloadEnhanceImageFragment.listener = saveOptionCallback;
                downloadEnhanceImageFragment.show(fragmentManager, "DownloadEnhanceImageFragment");
            }
            return unit;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the blocking premium check unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
