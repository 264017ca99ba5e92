/*
 * Takes the result of a picker started from the main menu. When it is RESULT_OK and its intent
 * carries a URI, the URI goes to the main view's insert callback.
 */
package resultcallbacks;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The main menu's picked image goes to its insert callback. */
public final class InsertPickCallback implements ActivityResultCallback<ActivityResult> {
    public final EditorMenuMainView mainView;

    public InsertPickCallback(EditorMenuMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Uri uri = result.getData() != null ? result.getData().getData() : null;
        Function1<Uri, Unit> insertCallback = this.mainView.getInsertCallback();
        // Three things must hold: an OK code, a URI and a registered callback. Otherwise, for
        // example on a cancel with no intent, the result is dropped without error.
        if (result.getResultCode() == Activity.RESULT_OK && uri != null && insertCallback != null) {
            insertCallback.invoke(uri);
        }
    }
}
