package app.editor.menu;

import android.view.View;

import gg.l_2;
import gg.p;
import hg.j_2;
import hg.k_2;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView;
import vf.n;

/**
 * Tap handler for an image row. When the menu view has no callback, the tap is ignored.
 */
public final class ImageItemTapHandler extends k_2 implements l_2 {
    public final EditorMenuImageView menuView;

    public ImageItemTapHandler(EditorMenuImageView editorMenuImageView) {
        super(1);
        this.menuView = editorMenuImageView;
    }

    @Override
    public final Object invoke(Object obj) {
        View view2 = (View) obj;
        j_2.f(view2, "view");
        EditorMenuImageView editorMenuImageView = this.menuView;
        p<View, ImageLayer, n> callback = editorMenuImageView.getCallback();
        if (callback != null) {
            // The item is checked only inside the callback branch, so an unset item throws only
            // when a callback is registered.
            ImageLayer imageLayer = editorMenuImageView.item;
            if (imageLayer != null) {
                callback.l(view2, imageLayer);
            } else {
                j_2.l("item");
                throw null;
            }
        }
        return n.a;
    }
}
