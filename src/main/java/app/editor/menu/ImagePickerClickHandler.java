/*
 * Opens the image picker screen when the image menu's picker view is clicked, starting it through
 * the menu view's gallery launcher. The clicked view is only checked for null and plays no other
 * part.
 */
package app.editor.menu;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView;
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity;
import kotlin.Unit;

public final class ImagePickerClickHandler extends Lambda implements Function1 {
    public final EditorMenuImageView menuView;

    public ImagePickerClickHandler(EditorMenuImageView editorMenuImageView) {
        super(1);
        this.menuView = editorMenuImageView;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        EditorMenuImageView editorMenuImageView = this.menuView;
        ActivityResultLauncher<Intent> activityResultLauncher = editorMenuImageView.galleryLauncher;
        // The launcher field may be null. In that case the click does nothing, and Unit is still
        // returned on both paths.
        if (activityResultLauncher != null) {
            activityResultLauncher.launch(new Intent(editorMenuImageView.getContext(), ImagePickerActivity.class));
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
