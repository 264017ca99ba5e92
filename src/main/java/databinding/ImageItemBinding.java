/*
 * Holds one image row's views in the layer list: the visibility and lock icons, the thumbnail and
 * the title. It matches BackgroundItemBinding without the replace icon, and the inflating view
 * passes each view in.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView;

/** Hand-written view binding for layout editor_menu_main_item_image_view (looked up by the view that inflates it). */
public final class ImageItemBinding {
    public final ConstraintLayout root;
    public final ImageView icEye;
    public final ImageView icLock;
    public final EditorMenuThumbnailImageView icon;
    public final TextView title;

    /**
     * icEye and icLock are both ImageView, so their order in the call decides which field each
     * icon fills.
     */
    public ImageItemBinding(ConstraintLayout root, ImageView icEye, ImageView icLock, EditorMenuThumbnailImageView icon, TextView title) {
        this.root = root;
        this.icEye = icEye;
        this.icLock = icLock;
        this.icon = icon;
        this.title = title;
    }
}
