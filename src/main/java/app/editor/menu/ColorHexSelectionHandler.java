package app.editor.menu;

import gg.l_2;
import gg.p;
import hg.j_2;
import hg.k_2;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView;
import vf.n;

/**
 * Receives the hex string chosen in the color picker dialog and forwards it for the current text
 * item.
 */
public final class ColorHexSelectionHandler extends k_2 implements l_2 {
    public final EditorMenuTextView menuView;

    public ColorHexSelectionHandler(EditorMenuTextView editorMenuTextView) {
        super(1);
        this.menuView = editorMenuTextView;
    }

    @Override
    public final Object invoke(Object obj) {
        String colorHex = (String) obj;
        j_2.f(colorHex, "colorHex");
        EditorMenuTextView editorMenuTextView = this.menuView;
        p<TextLayerItem, String, n> colorCallback = editorMenuTextView.getColorCallback();
        if (colorCallback != null) {
            TextLayerItem textLayerItem = editorMenuTextView.item;
            if (textLayerItem != null) {
                // "FF0000" becomes "#FF0000". Input that already starts with '#' would come out as
                // "##FF0000".
                colorCallback.l(textLayerItem, "#".concat(colorHex));
            } else {
                j_2.l("item");
                throw null;
            }
        }
        return n.a;
    }
}
