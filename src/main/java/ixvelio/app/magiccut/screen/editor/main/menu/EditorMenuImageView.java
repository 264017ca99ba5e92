/*
 * Builds the editing menu for one image layer. It inflates editor_menu_image, looks up each
 * required child in a fixed order, keeps them in an EditorMenuImageBinding, registers two
 * activity-result launchers and attaches click handlers to the action buttons. Callers then set
 * callback, replaceCallback and the done listener, and call setItem to show a layer, which fills
 * the preview, title and lock option from that layer. Every click handler and both result
 * callbacks are given this view when they are created.
 */
package ixvelio.app.magiccut.screen.editor.main.menu;

import views.ViewFinder;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import views.EditorViewUtils;

import views.ViewHelper;

import androidx.activity.result.contract.ActivityResultContracts;

import databinding.EditorMenuImageBinding;

import app.editor.menu.ImageItemClickHandler;
import app.editor.menu.ImageItemTapHandler;
import app.editor.menu.ImageLayer;
import app.editor.menu.ImageMenuToggle;
import app.editor.menu.ImagePickerClickHandler;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import replace.ReplaceResult;
import resultcallbacks.ReplaceCutoutCallback;
import resultcallbacks.ReplacePickCallback;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.customview.LayerActionItemView;

import kotlin.Unit;

/**
 * Menu panel for one image layer. Construction throws NullPointerException naming the first
 * required child missing from editor_menu_image. The context must be an AppCompatActivity, because the
 * replace launcher is registered through an unchecked cast of it.
 */
public final class EditorMenuImageView extends ConstraintLayout {
    public static final int DEFAULT_INT = 0;
    /**
     * Assigned once in the constructor, and only after every required child has been found.
     */
    public final EditorMenuImageBinding binding;
    /**
     * Delivers results to ReplacePickCallback; it stays null when the context is not an
     * AppCompatActivity.
     */
    public final ActivityResultLauncher<Intent> galleryLauncher;
    /**
     * Host-supplied handler taking a ReplaceResult and a layer; this class only stores it and
     * exposes it through its getter and setter.
     */
    public Function2<? super ReplaceResult, ? super ImageLayer, Unit> replaceCallback;
    /**
     * The layer last passed to setItem; it is null until setItem is first called.
     */
    public ImageLayer item;
    /**
     * Host-supplied handler taking a view and a layer; this class only stores it and returns it
     * from getCallback.
     */
    public Function2<? super View, ? super ImageLayer, Unit> callback;
    /**
     * Registered on the host activity with ReplaceCutoutCallback as its result handler.
     */
    public final ActivityResultLauncher<Intent> replaceLauncher;

    public EditorMenuImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with this view as the root attaches the layout's children directly beneath it,
        // so the lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.editor_menu_image, this);
        // Id of the first required child view that could not be found.
        int missingId = R.id.btn_done;
        // Before each lookup, missingId is set to the id being searched for, so a failed lookup
        // leaves exactly that id for the error. For example, if btn_replace is absent, control
        // falls to the throw with missingId equal to btn_replace.
        ImageView btnDone = (ImageView) ViewFinder.findChildById(R.id.btn_done, this);
        if (btnDone != null) {
            missingId = R.id.btn_outline;
            LayerActionItemView btnOutline = (LayerActionItemView) ViewFinder.findChildById(R.id.btn_outline, this);
            if (btnOutline != null) {
                missingId = R.id.btn_replace;
                LayerActionItemView btnReplace = (LayerActionItemView) ViewFinder.findChildById(R.id.btn_replace, this);
                if (btnReplace != null) {
                    missingId = R.id.btn_shadow;
                    LayerActionItemView btnShadow = (LayerActionItemView) ViewFinder.findChildById(R.id.btn_shadow, this);
                    if (btnShadow != null) {
                        missingId = R.id.option_container;
                        // option_container is only checked for presence and is not passed to the
                        // binding.
                        if ((LinearLayout) ViewFinder.findChildById(R.id.option_container, this) != null) {
                            missingId = R.id.option_delete;
                            LayerActionItemView optionDelete = (LayerActionItemView) ViewFinder.findChildById(R.id.option_delete, this);
                            if (optionDelete != null) {
                                missingId = R.id.option_duplicate;
                                LayerActionItemView optionDuplicate = (LayerActionItemView) ViewFinder.findChildById(R.id.option_duplicate, this);
                                if (optionDuplicate != null) {
                                    missingId = R.id.option_lock;
                                    LayerActionItemView optionLock = (LayerActionItemView) ViewFinder.findChildById(R.id.option_lock, this);
                                    if (optionLock != null) {
                                        missingId = R.id.option_transform;
                                        LayerActionItemView optionTransform = (LayerActionItemView) ViewFinder.findChildById(R.id.option_transform, this);
                                        if (optionTransform != null) {
                                            missingId = R.id.preview;
                                            EditorMenuThumbnailImageView preview = (EditorMenuThumbnailImageView) ViewFinder.findChildById(R.id.preview, this);
                                            if (preview != null) {
                                                missingId = R.id.scroller;
                                                NestedScrollView scroller = (NestedScrollView) ViewFinder.findChildById(R.id.scroller, this);
                                                if (scroller != null) {
                                                    missingId = R.id.title;
                                                    TextView title = (TextView) ViewFinder.findChildById(R.id.title, this);
                                                    if (title != null) {
                                                        missingId = R.id.view_top;
                                                        // view_top is likewise checked for presence but not
                                                        // kept.
                                                        if ((ConstraintLayout) ViewFinder.findChildById(R.id.view_top, this) != null) {
                                                            // The binding receives this view plus the eleven
                                                            // children found above, in the order its constructor
                                                            // takes them.
                                                            binding = new EditorMenuImageBinding(this, btnDone, btnOutline,
                                                                    btnReplace, btnShadow, optionDelete, optionDuplicate,
                                                                    optionLock, optionTransform, preview, scroller, title);
                                                            // The gallery launcher is registered only when the
                                                            // context is an AppCompatActivity, and stays null otherwise.
                                                            ComponentActivity activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
                                                            ActivityResultLauncher<Intent> launcher = null;
                                                            if (activity != null) {
                                                                // AndroidX requires registerForActivityResult to run
                                                                // before the activity reaches STARTED and throws
                                                                // IllegalStateException otherwise, so this view must
                                                                // be built while the activity is still being
                                                                // created.
                                                                launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ReplacePickCallback(this, context));
                                                            }
                                                            galleryLauncher = launcher;
                                                            // This cast is unchecked. A context that is not a
                                                            // AppCompatActivity throws ClassCastException here, so the replace
                                                            // launcher always needs an AppCompatActivity host.
                                                            ComponentActivity hostActivity = (AppCompatActivity) context;
                                                            replaceLauncher = hostActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ReplaceCutoutCallback(this));
                                                            // Duplicate, delete, transform and shadow each get
                                                            // their own ImageItemClickHandler instance. Lock,
                                                            // outline and replace each use a different handler
                                                            // type.
                                                            ViewHelper.setOnClick(optionDuplicate, new ImageItemClickHandler(this));
                                                            ViewHelper.setOnClick(optionDelete, new ImageItemClickHandler(this));
                                                            ViewHelper.setOnClick(optionTransform, new ImageItemClickHandler(this));
                                                            ViewHelper.setOnClick(optionLock, new ImageMenuToggle(this));
                                                            ViewHelper.setOnClick(btnShadow, new ImageItemClickHandler(this));
                                                            ViewHelper.setOnClick(btnOutline, new ImageItemTapHandler(this));
                                                            ViewHelper.setOnClick(btnReplace, new ImagePickerClickHandler(this));
                                                            // Returning here skips the shared throw below, which
                                                            // runs only when a lookup returned null.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into a readable package:type/entry name for the
        // exception message.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final EditorMenuImageBinding getBinding() {
        return this.binding;
    }

    /**
     * Unchecked cast that narrows the stored wildcard type; it returns the same function object,
     * which may be null.
     */
    public final Function2<View, ImageLayer, Unit> getCallback() {
        return (Function2<View, ImageLayer, Unit>) this.callback;
    }

    public final void setCallback(Function2<? super View, ? super ImageLayer, Unit> callback) {
        this.callback = callback;
    }

    public final Function2<ReplaceResult, ImageLayer, Unit> getReplaceCallback() {
        return (Function2<ReplaceResult, ImageLayer, Unit>) this.replaceCallback;
    }

    public final void setReplaceCallback(Function2<? super ReplaceResult, ? super ImageLayer, Unit> replaceCallback) {
        this.replaceCallback = replaceCallback;
    }

    /**
     * Wraps the listener in a DoneClickHandler and installs it on btnDone through ViewHelper. A
     * null listener is rejected by the check.
     */
    public final void setDoneClickListener(View.OnClickListener clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "listener");
        ImageView imageView = getBinding().btnDone;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.btnDone");
        ViewHelper.setOnClick(imageView, new DoneClickHandler(clickListener));
    }

    /**
     * Replaces item and overwrites every field it touches: preview, title, lock icon and lock
     * label. Calling it again therefore switches the menu to another layer cleanly.
     */
    public final void setItem(ImageLayer imageLayer) {
        Intrinsics.checkNotNullParameter(imageLayer, "item");
        this.item = imageLayer;
        EditorMenuImageBinding binding = getBinding();
        EditorMenuThumbnailImageView editorMenuThumbnailImageView = binding.preview;
        Intrinsics.checkNotNullExpressionValue(editorMenuThumbnailImageView, "binding.preview");
        // The thumbnail is loaded into the preview from the layer's uri.
        EditorViewUtils.showThumbnail(editorMenuThumbnailImageView, null, imageLayer.getUri());
        binding.title.setText(imageLayer.getTitle());
        boolean isLocked = imageLayer.isLocked();
        // The lock option shows the action a tap would take. For example, isLocked false gives
        // ic_lock_black_24dp here and common_lock below, while isLocked true gives the unlock icon
        // and label.
        int lockIcon = !isLocked ? R.drawable.ic_lock_black_24dp : R.drawable.ic_unlock_black_24dp;
        LayerActionItemView layerActionItemView = binding.optionLock;
        layerActionItemView.getImageView().setImageResource(lockIcon);
        int lockLabel = !isLocked ? R.string.common_lock : R.string.common_unlock;
        layerActionItemView.getTextView().setText(lockLabel);
    }
}
