/*
 * Row view for an image layer in the editor's main menu, built like the background row. The
 * constructor inflates its layout, requires five children and keeps four of them (eye, lock,
 * thumbnail, title) in an ImageItemBinding; ic_moving is only checked for presence. The other
 * fields are plain state whose setters only store values and never update the child views.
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

import databinding.ImageItemBinding;

import app.editor.menu.ImageLayer;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView;

import views.ViewFinder;

public final class ImageItemView extends ConstraintLayout {
    public final ImageItemBinding binding;
    public View.OnClickListener clickListener;
    /**
     * Set to true by the constructor and changed only through setEyeShow.
     */
    public boolean eyeShow;
    public ImageLayer item;
    /**
     * Written through setLocked; the class offers no getter for it.
     */
    public boolean locked;

    public ImageItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.editor_menu_main_item_image_view, this);
        // id follows the lookup in progress so the exception at the end names the missing child.
        int id = R.id.ic_eye;
        ImageView icEye = (ImageView) ViewFinder.findChildById(id, this);
        if (icEye != null) {
            id = R.id.ic_lock;
            ImageView icLock = (ImageView) ViewFinder.findChildById(id, this);
            if (icLock != null) {
                id = R.id.ic_moving;
                // ic_moving must exist in the layout even though the binding does not keep it.
                ImageView icMoving = (ImageView) ViewFinder.findChildById(id, this);
                if (icMoving != null) {
                    id = R.id.icon;
                    EditorMenuThumbnailImageView icon = (EditorMenuThumbnailImageView) ViewFinder.findChildById(id, this);
                    if (icon != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewFinder.findChildById(id, this);
                        if (title != null) {
                            this.binding = new ImageItemBinding(this, icEye, icLock, icon, title);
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

    public final ImageLayer getItem() {
        return this.item;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setEyeShow(boolean eyeShow) {
        this.eyeShow = eyeShow;
    }

    public final void setItem(ImageLayer imageLayer) {
        this.item = imageLayer;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }
}
