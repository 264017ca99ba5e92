/*
 * Holds the views of the background editing menu: the done button, the replace, delete, lock and
 * transform actions, the thumbnail preview, the colour list, the scroll container and the title.
 * The view that inflates the layout finds them and hands them to the constructor, which just
 * stores them.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.magiccut.customview.LayerActionItemView;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView;

/** Hand-written view binding for layout editor_menu_background (looked up by the view that inflates it). */
public final class EditorMenuBackgroundBinding {
    public final ConstraintLayout root;
    public final ImageView btnDone;
    public final LayerActionItemView btnReplace;
    public final LayerActionItemView optionDelete;
    public final LayerActionItemView optionLock;
    public final LayerActionItemView optionTransform;
    public final EditorMenuThumbnailImageView preview;
    public final EpoxyRecyclerView rvColor;
    public final NestedScrollView scrollView;
    public final TextView title;

    /**
     * Arguments are positional, and four neighbours share the LayerActionItemView type, so
     * swapping two of them compiles and wires the wrong action to a field.
     */
    public EditorMenuBackgroundBinding(ConstraintLayout root, ImageView btnDone, LayerActionItemView btnReplace, LayerActionItemView optionDelete, LayerActionItemView optionLock, LayerActionItemView optionTransform, EditorMenuThumbnailImageView preview, EpoxyRecyclerView rvColor, NestedScrollView scroller, TextView title) {
        this.root = root;
        this.btnDone = btnDone;
        this.btnReplace = btnReplace;
        this.optionDelete = optionDelete;
        this.optionLock = optionLock;
        this.optionTransform = optionTransform;
        this.preview = preview;
        this.rvColor = rvColor;
        // The constructor parameter is named scroller but fills the scrollView field.
        this.scrollView = scroller;
        this.title = title;
    }
}
