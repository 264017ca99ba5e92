/*
 * Builds one text layer's row in the main menu list, in the same way as ImageItemViewModel. The
 * constructor copies visibility and lock and uses the layer id as the Epoxy id. Bind stores the
 * state on the view, sets the title, and hands the icons and clicks to the shared bindRow. The
 * icon stays as the text mark that TextItemView set in its constructor.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.Objects;

import app.editor.menu.TextLayerItem;

/** Epoxy model of a text layer's row: its text as title, lock and eye, one click listener for all. */
public final class TextItemViewModel extends EpoxyModelWithView<TextItemView> {
    public TextLayerItem item;
    public boolean eyeShow = true;
    public boolean locked;
    public WrappedEpoxyModelClickListener clickListener;

    public TextItemViewModel(TextLayerItem item, OnModelClickListener listener) {
        this.item = item;
        this.eyeShow = item.isVisible();
        this.locked = item.isLocked();
        // Lets the controller's listener receive this model, so it can read the layer from it.
        this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
        // The same key the controller uses to find and remove layers.
        id(item.getLayerId());
    }

    @Override
    public TextItemView buildView(ViewGroup parent) {
        TextItemView view = new TextItemView(parent.getContext(), null);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(TextItemView view) {
        view.setItem(item);
        view.setEyeShow(eyeShow);
        view.setLocked(locked);
        view.setClickListener(clickListener);
        view.binding.title.setText(item.getTitle());
        // The view itself is the row, so clicks on its body report as well as clicks on the eye
        // and the lock.
        ImageItemViewModel.bindRow(view, view.binding.icLock, view.binding.icEye, locked, eyeShow, clickListener);
    }

    @Override
    public void unbind(TextItemView view) {
        view.setClickListener(null);
    }

    @Override
    public boolean equals(Object other) {
        // A changed item makes the model unequal, so Epoxy binds the row again.
        return other instanceof TextItemViewModel && super.equals(other) && item.equals(((TextItemViewModel) other).item);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals.
        return Objects.hash(super.hashCode(), item);
    }
}
