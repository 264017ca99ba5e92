/*
 * Holds the views of the main editor menu: the add-text, insert and resize actions and the layer
 * list recycler. The inflating view looks them up and passes them in; nothing here inflates or
 * finds views.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.magiccut.customview.LayerActionItemView;
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyRecyclerView;

/** Hand-written view binding for layout editor_menu_main (looked up by the view that inflates it). */
public final class EditorMenuMainBinding {
    public final ConstraintLayout root;
    public final LayerActionItemView btnAddText;
    public final LayerActionItemView btnInsert;
    public final LayerActionItemView btnResize;
    public final EditorMainMenuEpoxyRecyclerView rcvLayer;

    /**
     * The three actions share one type, so argument order alone decides which field each button
     * reaches.
     */
    public EditorMenuMainBinding(ConstraintLayout root, LayerActionItemView btnAddText, LayerActionItemView btnInsert, LayerActionItemView btnResize, EditorMainMenuEpoxyRecyclerView rcvLayer) {
        this.root = root;
        this.btnAddText = btnAddText;
        this.btnInsert = btnInsert;
        this.btnResize = btnResize;
        this.rcvLayer = rcvLayer;
    }
}
