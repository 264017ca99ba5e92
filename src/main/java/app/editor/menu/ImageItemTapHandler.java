/*
 * Sends a view event from the image menu to that menu's callback, along with the image layer the
 * menu currently shows. Both are looked up on the menu view at call time. A missing callback turns
 * the event into a no-op.
 */
package app.editor.menu;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView;
import kotlin.Unit;

public final class ImageItemTapHandler extends Lambda implements Function1 {
    public final EditorMenuImageView menuView;

    public ImageItemTapHandler(EditorMenuImageView editorMenuImageView) {
        super(1);
        this.menuView = editorMenuImageView;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "view");
        EditorMenuImageView editorMenuImageView = this.menuView;
        Function2<View, ImageLayer, Unit> callback = editorMenuImageView.getCallback();
        if (callback != null) {
            ImageLayer imageLayer = editorMenuImageView.item;
            if (imageLayer != null) {
                callback.invoke(view, imageLayer);
            } else {
                // Only runs if the callback is set before the item is assigned. The call always
                // throws, so the throw on the next line just marks the branch as ending.
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
