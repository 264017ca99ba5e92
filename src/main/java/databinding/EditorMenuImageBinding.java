/*
 * Holds the views of the image layer menu: done, the outline, replace, shadow, delete, duplicate,
 * lock and transform actions, the thumbnail, the scroll container and the title. Unlike the
 * background menu it has outline, shadow and duplicate actions and no colour list. As there, the
 * caller looks up each view and passes it in.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import ixvelio.app.magiccut.customview.LayerActionItemView;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView;

/** Hand-written view binding for layout editor_menu_image (looked up by the view that inflates it). */
public final class EditorMenuImageBinding {
    public final ConstraintLayout root;
    public final ImageView btnDone;
    public final LayerActionItemView btnOutline;
    public final LayerActionItemView btnReplace;
    public final LayerActionItemView btnShadow;
    public final LayerActionItemView optionDelete;
    public final LayerActionItemView optionDuplicate;
    public final LayerActionItemView optionLock;
    public final LayerActionItemView optionTransform;
    public final EditorMenuThumbnailImageView preview;
    public final NestedScrollView scrollView;
    public final TextView title;

    /**
     * Seven parameters share the LayerActionItemView type, so passing them out of order compiles
     * and silently wires the wrong action. They follow the same order as the fields above.
     */
    public EditorMenuImageBinding(ConstraintLayout root, ImageView btnDone, LayerActionItemView btnOutline, LayerActionItemView btnReplace, LayerActionItemView btnShadow, LayerActionItemView optionDelete, LayerActionItemView optionDuplicate, LayerActionItemView optionLock, LayerActionItemView optionTransform, EditorMenuThumbnailImageView preview, NestedScrollView scroller, TextView title) {
        this.root = root;
        this.btnDone = btnDone;
        this.btnOutline = btnOutline;
        this.btnReplace = btnReplace;
        this.btnShadow = btnShadow;
        this.optionDelete = optionDelete;
        this.optionDuplicate = optionDuplicate;
        this.optionLock = optionLock;
        this.optionTransform = optionTransform;
        this.preview = preview;
        // The scroller parameter lands in scrollView.
        this.scrollView = scroller;
        this.title = title;
    }
}
