/*
 * Starts the image picker screen from the main editor menu. It uses a launcher handed in at
 * construction and builds the intent from the main menu view's context.
 */
package app.editor.menu;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView;
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity;
import kotlin.Unit;

public final class MainMenuImagePickerHandler extends Lambda implements Function1 {
    public final ActivityResultLauncher<Intent> launcher;
    public final EditorMenuMainView mainView;

    public MainMenuImagePickerHandler(ActivityResultLauncher<Intent> launcher, EditorMenuMainView mainView) {
        super(1);
        this.launcher = launcher;
        this.mainView = mainView;
    }

    @Override
    public final Object invoke(Object obj) {
        // The clicked view only gets a null check and is not otherwise used.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        Intent intent = new Intent(this.mainView.getContext(), ImagePickerActivity.class);
        // The picker's result goes to the callback the launcher was registered with, outside this
        // class.
        this.launcher.launch(intent);
        return Unit.INSTANCE;
    }
}
