/*
 * When a pick succeeds, hands the picked image's Uri to the background menu as its new background.
 */
package resultcallbacks;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView;

/** The background menu's picked image becomes the new background. */
public final class BackgroundPickCallback implements ActivityResultCallback<ActivityResult> {
    public final EditorMenuBackgroundView menuView;

    public BackgroundPickCallback(EditorMenuBackgroundView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled pick can come back with no data intent, so both levels are checked before
        // reading the Uri.
        Uri uri = result.getData() != null ? result.getData().getData() : null;
        if (result.getResultCode() == Activity.RESULT_OK && uri != null) {
            // The colour argument is null here; EditorMenuCallbacks fills the other slot, passing
            // a colour with a null Uri.
            this.menuView.replaceBackground(null, uri);
        }
    }
}
