/*
 * This is the middle hop of replacing an image. A picture picked for the image menu is not applied
 * here. On RESULT_OK with a URI, it starts RemovingBackgroundActivity through the menu's
 * replaceLauncher, so that screen's answer goes to whatever callback the launcher was registered
 * with. Any other result stops the chain.
 */
package resultcallbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView;
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingBackgroundActivity;

/** The image menu's picked replacement goes on to background removal (the menu's replace launcher). */
public final class ReplacePickCallback implements ActivityResultCallback<ActivityResult> {
    public final EditorMenuImageView menuView;
    public final Context context;

    public ReplacePickCallback(EditorMenuImageView menuView, Context context) {
        this.menuView = menuView;
        this.context = context;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Uri uri = result.getData() != null ? result.getData().getData() : null;
        if (result.getResultCode() == Activity.RESULT_OK && uri != null) {
            // The URI travels as the intent's data, not as an extra; the editor test checks the
            // removal screen's intent for it there.
            this.menuView.replaceLauncher.launch(new Intent(this.context, RemovingBackgroundActivity.class).setData(uri));
        }
    }
}
