/*
 * A row view for a text layer. It inflates the image row's layout into itself and collects its
 * eye, lock, icon and title children into an ImageItemBinding. It then fixes the icon to a text
 * mark and sets a white background. The setters only store the values. TextItemViewModel does the
 * drawing through the binding and ImageItemViewModel.bindRow, so stored state and shown state
 * agree only after a bind.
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

import app.editor.menu.TextLayerItem;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView;

import views.ViewFinder;

/** Row for a text layer: the image row's layout, with a text mark for a thumbnail. It only holds state. */
public final class TextItemView extends ConstraintLayout {
    public final ImageItemBinding binding;
    /**
     * Only stored here. The listeners that actually fire are the ones bindRow attaches to the row
     * and its icons.
     */
    public View.OnClickListener clickListener;
    public boolean eyeShow = true;
    public TextLayerItem item;
    public boolean locked;

    public TextItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // With this view as the root, the layout's children are added to it, which lets
        // findChildById find them below.
        LayoutInflater.from(context).inflate(R.layout.editor_menu_main_item_image_view, this);
        binding = new ImageItemBinding(this, ViewFinder.<ImageView>findChildById(R.id.ic_eye, this),
                ViewFinder.<ImageView>findChildById(R.id.ic_lock, this),
                ViewFinder.<EditorMenuThumbnailImageView>findChildById(R.id.icon, this),
                ViewFinder.<TextView>findChildById(R.id.title, this));
        // Set once, here; the model never loads a thumbnail for text rows, so this icon stays.
        binding.icon.setImageResource(R.drawable.ic_text_layer);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setEyeShow(boolean eyeShow) {
        this.eyeShow = eyeShow;
    }

    public void setItem(TextLayerItem item) {
        this.item = item;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
