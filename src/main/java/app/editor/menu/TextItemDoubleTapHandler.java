package app.editor.menu;

import android.view.View;

import gg.l_2;
import gg.p;
import hg.j_2;
import hg.k_2;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView;
import vf.n;

/**
 * Double-tap handler for a text row. When no callback is set, the gesture does nothing.
 */
public final class TextItemDoubleTapHandler extends k_2 implements l_2 {
    public final EditorMenuTextView menuView;

    public TextItemDoubleTapHandler(EditorMenuTextView editorMenuTextView) {
        super(1);
        this.menuView = editorMenuTextView;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        j_2.f(it, "it");
        EditorMenuTextView editorMenuTextView = this.menuView;
        p<View, TextLayerItem, n> callback = editorMenuTextView.getCallback();
        if (callback != null) {
            // The item is checked only inside the callback branch, so an unset item throws only
            // when a callback is registered.
            TextLayerItem textLayerItem = editorMenuTextView.item;
            if (textLayerItem != null) {
                callback.l(it, textLayerItem);
            } else {
                j_2.l("item");
                throw null;
            }
        }
        return n.a;
    }
}
