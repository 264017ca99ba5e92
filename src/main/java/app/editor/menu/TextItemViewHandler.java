package app.editor.menu;

import android.view.View;

import gg.l_2;
import gg.p;
import hg.j_2;
import hg.k_2;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView;
import vf.n;

/**
 * View handler for a text row. When the menu view has no callback, it does nothing.
 */
public final class TextItemViewHandler extends k_2 implements l_2 {
    public final EditorMenuTextView menuView;

    public TextItemViewHandler(EditorMenuTextView editorMenuTextView) {
        super(1);
        this.menuView = editorMenuTextView;
    }

    @Override
    public final Object invoke(Object obj) {
        View view2 = (View) obj;
        j_2.f(view2, "view");
        EditorMenuTextView editorMenuTextView = this.menuView;
        p<View, TextLayerItem, n> callback = editorMenuTextView.getCallback();
        if (callback != null) {
            // The item is checked only inside the callback branch, so an unset item throws only
            // when a callback is registered.
            TextLayerItem textLayerItem = editorMenuTextView.item;
            if (textLayerItem != null) {
                callback.l(view2, textLayerItem);
            } else {
                j_2.l("item");
                throw null;
            }
        }
        return n.a;
    }
}
