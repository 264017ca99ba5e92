/*
 * Hands a clicked view to the image menu's callback, together with the menu's current image layer.
 * The callback and layer are read from the menu view on every call. With no callback set, the
 * click is dropped and nothing else happens.
 */
package app.editor.menu;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView;
import kotlin.Unit;

public final class ImageItemClickHandler extends Lambda implements Function1 {
    public final EditorMenuImageView menuView;

    public ImageItemClickHandler(EditorMenuImageView editorMenuImageView) {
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
                // Reached only when a callback exists but the item was never assigned. This call
                // throws, so the throw after it never runs.
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
