/*
 * Inflates the editor screen and holds its views. These are the back, save, undo and redo texts,
 * the aspect-ratio preview container with its preview, and the menu layout. They also include the
 * four layer menus and the shadow, outline and transform sub-menus. inflate builds the tree, and
 * the private constructor finds each child by id once, so every field refers to a view inside that
 * one tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.AspectRatioLayout;
import ixvelio.app.magiccut.screen.editor.main.EditorMenuLayout;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView;
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuOutline;
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuShadow;
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuTransform;
import ixvelio.app.magiccut.screen.editor.main.preview.EditorPreviewView;

/**
 * View binding for layer_editor, the editor screen.
 */
public final class LayerEditorBinding {
    /**
     * The root is private; callers reach it through getRoot, which returns it as a plain View.
     */
    private final ConstraintLayout rootView;
    public final TextView back;
    public final TextView save;
    public final TextView undo;
    public final TextView redo;
    public final AspectRatioLayout layerPreviewContainer;
    public final EditorPreviewView layerPreview;
    public final EditorMenuLayout menuLayout;
    public final EditorMenuMainView menuMain;
    public final EditorMenuImageView menuImage;
    public final EditorMenuTextView menuText;
    public final EditorMenuBackgroundView menuBackground;
    public final EditorSubMenuShadow subMenuShadow;
    public final EditorSubMenuOutline subMenuOutline;
    public final EditorSubMenuTransform subMenuTransform;

    /**
     * findViewById searches the whole subtree under the root, so nested menus are found as long as
     * their ids are unique. A missing id leaves its field null.
     */
    private LayerEditorBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        save = rootView.findViewById(R.id.save);
        undo = rootView.findViewById(R.id.undo);
        redo = rootView.findViewById(R.id.redo);
        layerPreviewContainer = rootView.findViewById(R.id.layer_preview_container);
        layerPreview = rootView.findViewById(R.id.layer_preview);
        menuLayout = rootView.findViewById(R.id.menu_layout);
        menuMain = rootView.findViewById(R.id.menu_main);
        menuImage = rootView.findViewById(R.id.menu_image);
        menuText = rootView.findViewById(R.id.menu_text);
        menuBackground = rootView.findViewById(R.id.menu_background);
        subMenuShadow = rootView.findViewById(R.id.sub_menu_shadow);
        subMenuOutline = rootView.findViewById(R.id.sub_menu_outline);
        subMenuTransform = rootView.findViewById(R.id.sub_menu_transform);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root gets no layout parameters
     * from a parent, and the caller must attach it itself. The cast assumes layer_editor's top
     * element is a ConstraintLayout and throws ClassCastException otherwise.
     */
    public static LayerEditorBinding inflate(LayoutInflater inflater) {
        return new LayerEditorBinding((ConstraintLayout) inflater.inflate(R.layout.layer_editor, null, false));
    }

    /**
     * Returns the inflated ConstraintLayout root, typed as View.
     */
    public View getRoot() {
        return rootView;
    }
}
