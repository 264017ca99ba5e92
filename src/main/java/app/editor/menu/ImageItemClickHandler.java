package app.editor.menu;

import android.view.View;

import gg.l_2;
import gg.p;
import hg.j_2;
import hg.k_2;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView;
import vf.n;

/**
 * Click handler for an image row in the editor menu. When the menu view has no callback, the click
 * does nothing.
 */
public final class ImageItemClickHandler extends k_2 implements l_2 {
    public final EditorMenuImageView menuView;

    public ImageItemClickHandler(EditorMenuImageView editorMenuImageView) {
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
            // The item is read only after a callback is found, so an unset item ends in a throw
            // only while something is listening.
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
