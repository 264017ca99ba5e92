/*
 * Forwards a click on a text menu view to that menu's callback, along with the text layer the menu
 * currently holds. The callback and item are fetched from the menu view on each call, and a
 * missing callback makes the click a no-op.
 */
package app.editor.menu;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView;
import kotlin.Unit;

public final class TextItemClickHandler extends Lambda implements Function1 {
    public final EditorMenuTextView menuView;

    public TextItemClickHandler(EditorMenuTextView editorMenuTextView) {
        super(1);
        this.menuView = editorMenuTextView;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        EditorMenuTextView editorMenuTextView = this.menuView;
        Function2<View, TextLayerItem, Unit> callback = editorMenuTextView.getCallback();
        if (callback != null) {
            TextLayerItem textLayerItem = editorMenuTextView.item;
            if (textLayerItem != null) {
                callback.invoke(it, textLayerItem);
            } else {
                // Reached only if a callback is set while the item is still unassigned. This call
                // throws, so the following throw never executes.
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
