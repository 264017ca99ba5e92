/*
 * Builds one image layer's row in the main menu list. The constructor copies the layer's
 * visibility and lock flags and takes the layer id as the Epoxy id. Bind pushes this state into
 * the view, loads the thumbnail and title, and then calls bindRow. TextItemViewModel calls bindRow
 * as well, so both kinds of layer row draw their icons and report clicks in the same way.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main;

import android.view.ViewGroup;
import android.widget.ImageView;

import views.EditorViewUtils;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.Objects;

import app.editor.menu.ImageLayer;

import ixvelio.app.magiccut.R;

/** Epoxy model of an image layer's row: thumbnail, title, lock and eye, one click listener for all. */
public final class ImageItemViewModel extends EpoxyModelWithView<ImageItemView> {
    public ImageLayer item;
    public boolean eyeShow = true;
    public boolean locked;
    public WrappedEpoxyModelClickListener clickListener;

    public ImageItemViewModel(ImageLayer item, OnModelClickListener listener) {
        this.item = item;
        // The flags are read only once, here; a changed layer reaches the screen through a new
        // model built by the controller.
        this.eyeShow = item.isVisible();
        this.locked = item.isLocked();
        // Wrapping the listener lets a click report the model along with the clicked view, and the
        // controller needs both to find the item.
        this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
        // Using the layer id as the row id matches the key the controller uses in indexOf and
        // removeLayer.
        id(item.getLayerId());
    }

    @Override
    public ImageItemView buildView(ViewGroup parent) {
        ImageItemView view = new ImageItemView(parent.getContext(), null);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(ImageItemView view) {
        view.setItem(item);
        view.setEyeShow(eyeShow);
        view.setLocked(locked);
        view.setClickListener(clickListener);
        EditorViewUtils.showThumbnail(view.binding.icon, null, item.getUri());
        view.binding.title.setText(item.getTitle());
        // The whole row is passed as the row view, so a click anywhere on it reports too; the
        // controller then tells the eye and the lock apart by the clicked view's id.
        bindRow(view, view.binding.icLock, view.binding.icEye, locked, eyeShow, clickListener);
    }

    @Override
    public void unbind(ImageItemView view) {
        // This does not clear the listeners that bindRow put on the row and its icons.
        view.setClickListener(null);
    }

    /** Lock and eye icons show the current state; the row and both icons report their clicks. */
    static void bindRow(ViewGroup row, ImageView icLock, ImageView icEye, boolean locked, boolean eyeShow, WrappedEpoxyModelClickListener clickListener) {
        icLock.setImageResource(locked ? R.drawable.ic_lock_black_24dp : R.drawable.ic_unlock_black_24dp);
        icEye.setImageResource(eyeShow ? R.drawable.ic_eye_show_black_24dp : R.drawable.ic_eye_hidden_black_24dp);
        row.setOnClickListener(clickListener);
        icLock.setOnClickListener(clickListener);
        icEye.setOnClickListener(clickListener);
    }

    @Override
    public boolean equals(Object other) {
        // Epoxy rebinds a row only when its new model is not equal to the last one, so comparing
        // the item makes a changed layer with the same id bind again.
        return other instanceof ImageItemViewModel && super.equals(other) && item.equals(((ImageItemViewModel) other).item);
    }

    @Override
    public int hashCode() {
        // Combines the same two parts as equals, so equal models give equal hashes.
        return Objects.hash(super.hashCode(), item);
    }
}
