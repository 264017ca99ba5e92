/*
 * Groups the views of one background row in the layer list, so callers reach them as fields. The
 * caller finds each view and passes it to the constructor, and the object only stores the
 * references, with no lookup or inflation of its own.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView;

/** Hand-written view binding for layout editor_menu_main_item_background_view (looked up by the view that inflates it). */
public final class BackgroundItemBinding {
    public final ConstraintLayout root;
    public final ImageView icEye;
    public final ImageView icLock;
    public final ImageView icReplace;
    public final EditorMenuThumbnailImageView icon;
    public final TextView title;

    /**
     * Arguments are stored as given without null checks, so a missing view surfaces only later,
     * when its field is used.
     */
    public BackgroundItemBinding(ConstraintLayout root, ImageView icEye, ImageView icLock, ImageView icReplace, EditorMenuThumbnailImageView icon, TextView title) {
        this.root = root;
        this.icEye = icEye;
        this.icLock = icLock;
        this.icReplace = icReplace;
        this.icon = icon;
        this.title = title;
    }
}
