/*
 * Epoxy model that puts one BackgroundItemView in a list. Fluent setters record locked, eyeShow,
 * item and the click listener, and addTo rejects the model unless setItem was called. On binding,
 * bind copies the state into the view: all of it on a fresh bind, only the fields that differ when
 * the previous model was of this type. handlePostBind then renders the thumbnail, title and icons
 * and attaches the one listener to the row and its icons. equals and hashCode cover the same
 * fields, so Epoxy's diffing can tell when a row needs rebinding.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import views.EditorViewUtils;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import databinding.BackgroundItemBinding;

import java.util.BitSet;

import app.editor.menu.BackgroundMenuItem;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView;

public final class BackgroundItemViewModel extends EpoxyModel implements GeneratedModel<BackgroundItemView> {
    public BackgroundMenuItem item;
    /**
     * Only bit 2 is ever set or read, by setItem and addTo; the other bits go unused.
     */
    public final BitSet requiredFields = new BitSet(4);
    public boolean locked = false;
    /**
     * Defaults to false although the view starts with eyeShow true, so a model that never calls
     * setEyeShow binds false and shows the hidden-eye icon.
     */
    public boolean eyeShow = false;
    public WrappedEpoxyModelClickListener clickListener = null;

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, BackgroundItemView object, int position) {
        // Throws if the model's state changed after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(BackgroundItemView object, int position) {
        // Runs after bind, so the view's fields already hold this model's values, and it reads
        // them from the view.
        BackgroundItemView backgroundItemView = (BackgroundItemView) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        BackgroundItemBinding backgroundItemBinding = backgroundItemView.binding;
        EditorMenuThumbnailImageView icon = backgroundItemBinding.icon;
        // Needs a non-null item: the thumbnail takes its color and image URI, so a model whose
        // setItem received null fails here.
        EditorViewUtils.showThumbnail(icon, backgroundItemView.getItem().getColor(), backgroundItemView.getItem().getImageUri());
        String title = backgroundItemView.getItem().getTitle();
        backgroundItemBinding.title.setText(title);
        // One listener serves the whole row, the replace icon and, below, the lock and eye icons;
        // a null listener clears them.
        backgroundItemView.setOnClickListener(backgroundItemView.clickListener);
        backgroundItemBinding.icReplace.setOnClickListener(backgroundItemView.clickListener);
        ImageView lockIcon = backgroundItemBinding.icLock;
        // Here the icon reflects the state itself: locked shows the lock icon, unlocked the unlock
        // icon.
        int lockRes = backgroundItemView.locked ? R.drawable.ic_lock_black_24dp : R.drawable.ic_unlock_black_24dp;
        lockIcon.setImageResource(lockRes);
        ImageView eyeIcon = backgroundItemBinding.icEye;
        int eyeRes = backgroundItemView.eyeShow ? R.drawable.ic_eye_show_black_24dp : R.drawable.ic_eye_hidden_black_24dp;
        eyeIcon.setImageResource(eyeRes);
        lockIcon.setOnClickListener(backgroundItemView.clickListener);
        eyeIcon.setOnClickListener(backgroundItemView.clickListener);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Bit 2 is set only by setItem, so a model added without it throws here, after super.addTo
        // and the debug validation have run.
        if (!this.requiredFields.get(2)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        BackgroundItemView backgroundItemView = (BackgroundItemView) object;
        // Without a previous model of this type nothing can be compared, so all four values are
        // pushed.
        if (!(previousModel instanceof BackgroundItemViewModel)) {
            backgroundItemView.setClickListener(this.clickListener);
            backgroundItemView.setEyeShow(this.eyeShow);
            backgroundItemView.setLocked(this.locked);
            backgroundItemView.setItem(this.item);
            return;
        }
        BackgroundItemViewModel backgroundItemViewModel = (BackgroundItemViewModel) previousModel;
        WrappedEpoxyModelClickListener clickListener = this.clickListener;
        // The listener is compared only by whether it is null, as in equals and hashCode; a
        // different non-null instance does not count as a change.
        if ((clickListener == null) != (backgroundItemViewModel.clickListener == null)) {
            backgroundItemView.setClickListener(clickListener);
        }
        boolean eyeShow = this.eyeShow;
        if (eyeShow != backgroundItemViewModel.eyeShow) {
            backgroundItemView.setEyeShow(eyeShow);
        }
        boolean locked = this.locked;
        if (locked != backgroundItemViewModel.locked) {
            backgroundItemView.setLocked(locked);
        }
        BackgroundMenuItem backgroundMenuItem = this.item;
        BackgroundMenuItem previousItem = backgroundItemViewModel.item;
        // Null-aware comparison: the item is set again when exactly one side is null or when
        // equals reports a difference; two equal non-null items or two nulls return early.
        if (backgroundMenuItem != null) {
            if (backgroundMenuItem.equals(previousItem)) {
                return;
            }
        } else if (previousItem == null) {
            return;
        }
        backgroundItemView.setItem(this.item);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BackgroundItemViewModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        BackgroundItemViewModel backgroundItemViewModel = (BackgroundItemViewModel) other;
        if (this.locked != backgroundItemViewModel.locked) {
            return false;
        }
        if (this.eyeShow != backgroundItemViewModel.eyeShow) {
            return false;
        }
        BackgroundMenuItem backgroundMenuItem = this.item;
        if (backgroundMenuItem == null ? backgroundItemViewModel.item != null : !backgroundMenuItem.equals(backgroundItemViewModel.item)) {
            return false;
        }
        return (this.clickListener == null) == (backgroundItemViewModel.clickListener == null);
    }

    @Override
    public final void bind(Object object) {
        BackgroundItemView backgroundItemView = (BackgroundItemView) object;
        backgroundItemView.setClickListener(this.clickListener);
        backgroundItemView.setEyeShow(this.eyeShow);
        backgroundItemView.setLocked(this.locked);
        backgroundItemView.setItem(this.item);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        BackgroundItemView backgroundItemView = new BackgroundItemView(context, null);
        backgroundItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return backgroundItemView;
    }

    @Override
    public final int hashCode() {
        // Each zero term only adds another factor of 31; locked and eyeShow add 1 or 0, the item
        // adds its own hash or 0 when null, and the listener adds 1 or 0 for presence.
        int hashCode = ((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (this.locked ? 1 : 0)) * 31 + (this.eyeShow ? 1 : 0)) * 31;
        BackgroundMenuItem backgroundMenuItem = this.item;
        return (hashCode + (backgroundMenuItem != null ? backgroundMenuItem.hashCode() : 0)) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int spanCount, int position, int itemCount) {
        // Returning the full span count makes the row take a whole grid row.
        return spanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel id(long modelId) {
        super.id(modelId);
        return this;
    }

    /**
     * Unbind clears only the view's listener field; the child views keep the listeners set in
     * handlePostBind until the next post-bind.
     */
    @Override
    public final void unbind(Object object) {
        ((BackgroundItemView) object).setClickListener(null);
    }

    /**
     * Each setter calls onMutation() before it changes a field.
     */
    public final BackgroundItemViewModel setClickListener(OnModelClickListener listener) {
        onMutation();
        // The Epoxy wrapper adapts the model click listener into the View.OnClickListener that the
        // view stores.
        this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
        return this;
    }

    @Override
    public final String toString() {
        return "EditorMainMenuItemBackgroundViewModel_{locked_Boolean=" + this.locked + ", eyeShow_Boolean=" + this.eyeShow + ", item_EditorMenuBackgroundItem=" + this.item + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    public final BackgroundItemViewModel setEyeShow(boolean eyeShow) {
        onMutation();
        this.eyeShow = eyeShow;
        return this;
    }

    public final BackgroundItemViewModel setItem(BackgroundMenuItem item) {
        // Marks the required item as supplied, even when the argument is null.
        this.requiredFields.set(2);
        onMutation();
        this.item = item;
        return this;
    }

    public final BackgroundItemViewModel setLocked(boolean locked) {
        onMutation();
        this.locked = locked;
        return this;
    }
}
