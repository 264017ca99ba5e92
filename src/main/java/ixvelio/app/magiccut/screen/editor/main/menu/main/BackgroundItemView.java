/*
 * Row view for the background entry of the editor's main menu. The constructor inflates the
 * layout, requires five children and keeps them in a BackgroundItemBinding. The other fields are
 * plain state that BackgroundItemViewModel writes in bind and reads back in handlePostBind to draw
 * the thumbnail, title, lock and eye icons and to attach clicks. Setters only store values and
 * never touch the child views, so a change shows only after the next post-bind pass.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;

import databinding.BackgroundItemBinding;

import app.editor.menu.BackgroundMenuItem;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView;

import views.ViewFinder;

public final class BackgroundItemView extends ConstraintLayout {

    public final BackgroundItemBinding binding;
    public View.OnClickListener clickListener;
    /**
     * Set to true by the constructor, so a row starts in the shown-eye state until a model sets
     * it.
     */
    public boolean eyeShow;
    public BackgroundMenuItem item;
    /**
     * Has a setter but no getter; the model's handlePostBind reads the field directly.
     */
    public boolean locked;

    public BackgroundItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.editor_menu_main_item_background_view, this);
        // id follows the lookup in progress so the exception can name the child that is missing.
        int id = R.id.ic_eye;
        ImageView icEye = (ImageView) ViewFinder.findChildById(id, this);
        if (icEye != null) {
            id = R.id.ic_lock;
            ImageView icLock = (ImageView) ViewFinder.findChildById(id, this);
            if (icLock != null) {
                id = R.id.ic_replace;
                ImageView icReplace = (ImageView) ViewFinder.findChildById(id, this);
                if (icReplace != null) {
                    id = R.id.icon;
                    EditorMenuThumbnailImageView icon = (EditorMenuThumbnailImageView) ViewFinder.findChildById(id, this);
                    if (icon != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewFinder.findChildById(id, this);
                        if (title != null) {
                            this.binding = new BackgroundItemBinding(this, icEye, icLock, icReplace, icon, title);
                            this.eyeShow = true;
                            setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(id)));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final boolean getEyeShow() {
        return this.eyeShow;
    }

    public final BackgroundMenuItem getItem() {
        return this.item;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setEyeShow(boolean eyeShow) {
        this.eyeShow = eyeShow;
    }

    public final void setItem(BackgroundMenuItem backgroundMenuItem) {
        this.item = backgroundMenuItem;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }
}
