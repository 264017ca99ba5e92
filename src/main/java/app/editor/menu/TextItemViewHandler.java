/*
 * Forwards a view from the text menu to that menu's callback, paired with the text layer item the
 * menu currently holds. Callback and item are looked up on the menu view each call. A missing
 * callback makes the call a no-op.
 */
package app.editor.menu;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView;
import kotlin.Unit;

public final class TextItemViewHandler extends Lambda implements Function1 {
    public final EditorMenuTextView menuView;

    public TextItemViewHandler(EditorMenuTextView editorMenuTextView) {
        super(1);
        this.menuView = editorMenuTextView;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "view");
        EditorMenuTextView editorMenuTextView = this.menuView;
        Function2<View, TextLayerItem, Unit> callback = editorMenuTextView.getCallback();
        if (callback != null) {
            TextLayerItem textLayerItem = editorMenuTextView.item;
            if (textLayerItem != null) {
                callback.invoke(view, textLayerItem);
            } else {
                // Throws if a callback is set but the item was never assigned. The following throw
                // is unreachable and only closes the branch.
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
