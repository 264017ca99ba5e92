/*
 * Listener for the download/enhance dialog that carries the save action forward. An upgrade
 * request stores the action on the activity as its pending action and opens the premium plan
 * screen through addTextLauncher. A save request launches the enhanced-image save job with the
 * same action once the activity is resumed.
 */
package app.nornelix.callbacks;

import android.content.Intent;

import dialogs.DownloadEnhanceImageFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwnerKt;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;
import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity;

public final class SaveOptionCallback implements DownloadEnhanceImageFragment.Listener {
    public final NorneLixActivity activity;
    public final Function0<Unit> onSaved;

    public SaveOptionCallback(SaveAction saveAction, NorneLixActivity norneLixActivity) {
        this.activity = norneLixActivity;
        this.onSaved = saveAction;
    }

    @Override
    public final void onUpgradeRequested() {
        Function0<Unit> onSaved = this.onSaved;
        NorneLixActivity norneLixActivity = this.activity;
        // Stored before the launch, so it is in place by the time any result from the premium
        // screen arrives.
        norneLixActivity.pendingAction = onSaved;
        int premiumIndex = PremiumPlanActivity.DEFAULT_INDEX;
        Intent intent = PremiumPlanActivity.IntentBuilder.build(norneLixActivity, "select_save_option");
        norneLixActivity.addTextLauncher.launch(intent);
    }

    @Override
    public final void onSaveRequested() {
        int defaultIndex = NorneLixActivity.DEFAULT_INDEX;
        NorneLixActivity norneLixActivity = this.activity;
        norneLixActivity.getClass();
        // launchWhenResumed holds the job until the activity is at least resumed, so a request
        // made while it is paused starts on resume.
        LifecycleOwnerKt.getLifecycleScope(norneLixActivity).launchWhenResumed(new SaveEnhancedImageJob(this.onSaved, norneLixActivity, null));
    }
}
