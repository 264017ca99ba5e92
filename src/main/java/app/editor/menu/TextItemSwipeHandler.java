package app.editor.menu;

import android.view.View;

import gg.l_2;
import gg.p;
import hg.j_2;
import hg.k_2;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView;
import vf.n;

/**
 * Swipe handler for a text row. It shares the menu view's single callback, so the receiver cannot
 * tell it apart from a tap.
 */
public final class TextItemSwipeHandler extends k_2 implements l_2 {
    public final EditorMenuTextView menuView;

    public TextItemSwipeHandler(EditorMenuTextView editorMenuTextView) {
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
            // The item is read only after a callback is found, so an unset item throws only while
            // something is listening.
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
