package app.editor.menu;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.d_2;
import gg.l_2;
import hg.j_2;
import hg.k_2;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView;
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity;
import vf.n;

/**
 * Opens the image picker from the image menu. If galleryLauncher is null, the click is ignored and
 * the same result is returned.
 */
public final class ImagePickerClickHandler extends k_2 implements l_2 {
    public final EditorMenuImageView menuView;

    public ImagePickerClickHandler(EditorMenuImageView editorMenuImageView) {
        super(1);
        this.menuView = editorMenuImageView;
    }

    @Override
    public final Object invoke(Object obj) {
        j_2.f((View) obj, "it");
        EditorMenuImageView editorMenuImageView = this.menuView;
        d_2 activityResultLauncher = editorMenuImageView.galleryLauncher;
        if (activityResultLauncher != null) {
            // The intent names ImagePickerActivity by class and uses the menu view's current
            // context.
            activityResultLauncher.b(new Intent(editorMenuImageView.getContext(), ImagePickerActivity.class));
            return n.a;
        }
        return n.a;
    }
}
