/*
 * Handles the answer from ResizeActivity. On RESULT_OK it reads the ResizeResult from the RESULT
 * extra and passes it to the editor activity's applyResize. Any other outcome is ignored.
 */
package resizecallbacks;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;
import ixvelio.app.magiccut.screen.editor.resize.ResizeActivity;

/**
 * The resize screen's answer: a chosen canvas is applied to the editor; a cancel changes nothing.
 */
public final class ResizeResultCallback implements ActivityResultCallback<ActivityResult> {
    public final NorneLixActivity activity;

    public ResizeResultCallback(NorneLixActivity norneLixActivity) {
        this.activity = norneLixActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // A cancel, or a result with no data intent, leaves the editor unchanged.
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        // Null if the extra is missing. ResizeActivity always adds it on Apply, even when the
        // ratio is unchanged, since it then falls back to the old ratio.
        ResizeActivity.ResizeResult resize = data.getParcelableExtra(ResizeActivity.RESULT);
        if (resize != null) {
            this.activity.applyResize(resize);
        }
    }
}
