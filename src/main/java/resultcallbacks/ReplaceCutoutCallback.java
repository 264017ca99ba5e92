/*
 * Takes an activity result that carries a replacement picture. On RESULT_OK with a URI, it wraps
 * the URI in a ReplaceResult and passes it to the image menu's replace callback together with the
 * layer the menu holds. A cancel, a missing URI or a missing callback does nothing.
 */
package resultcallbacks;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.editor.menu.ImageLayer;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import replace.ReplaceResult;

/** The cut-out replacement picture goes to the image menu's replace callback with the menu's layer. */
public final class ReplaceCutoutCallback implements ActivityResultCallback<ActivityResult> {
    public final EditorMenuImageView menuView;

    public ReplaceCutoutCallback(EditorMenuImageView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Uri uri = result.getData() != null ? result.getData().getData() : null;
        Function2<ReplaceResult, ImageLayer, Unit> replaceCallback = this.menuView.getReplaceCallback();
        if (result.getResultCode() == Activity.RESULT_OK && uri != null && replaceCallback != null) {
            // menuView.item is read when the result arrives, not when the pick began, so the layer
            // passed is whichever one the image menu holds at that moment.
            replaceCallback.invoke(new ReplaceResult(uri), this.menuView.item);
        }
    }
}
