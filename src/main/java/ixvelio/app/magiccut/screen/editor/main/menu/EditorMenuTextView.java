/*
 * Bottom panel for a selected text layer. The constructor inflates the layout, checks that each
 * required child exists, keeps them in a TextMenuBinding, and wires the action buttons and the
 * color list. A caller then sets callback and colorCallback and calls setItem, which fills the
 * title, preview and color selection from the layer and refreshes the lock button through
 * updateLockState. The click handlers, the lock toggle and TextMenuColorListener are all given
 * this whole view rather than a single button.
 */
package ixvelio.app.magiccut.screen.editor.main.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import views.EditorViewUtils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import graphics.GraphicsUtils;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import views.ViewHelper;

import databinding.TextMenuBinding;

import kotlin.jvm.functions.Function2;

import kotlin.Lazy;
import kotlin.Unit;

import app.editor.menu.TextItemClickHandler;
import app.editor.menu.TextMenuToggle;
import app.editor.menu.TextLayerItem;
import app.editor.menu.TextMenuColorListener;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.customview.ColorEpoxyController;
import ixvelio.app.magiccut.customview.LayerActionItemView;
import ixvelio.app.magiccut.screen.editor.common.TextItem;

import views.ViewFinder;

public final class EditorMenuTextView extends ConstraintLayout {
    /**
     * The layer currently shown; it is null until setItem runs.
     */
    public TextLayerItem item;
    /**
     * Takes a clicked view and a layer; this class never invokes it, and it stays null until
     * setCallback is called.
     */
    public Function2<? super View, ? super TextLayerItem, Unit> callback;
    /**
     * Takes a layer and a color string; like callback it is never invoked in this class and is
     * null until setColorCallback.
     */
    public Function2<? super TextLayerItem, ? super String, Unit> colorCallback;
    public final TextMenuBinding binding;
    /**
     * Wraps the ColorEpoxyController that ColorControllerFactory builds on the first getValue; it
     * must be assigned before getColorEpoxyController runs, which the constructor does just ahead
     * of first use.
     */
    public final Lazy colorController;

    public EditorMenuTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflates with this view as the parent, so the lookups below search the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.editor_menu_text, this);
        // id is reassigned before every lookup, so when one returns null the exception after the
        // nested checks names that missing view.
        int id = R.id.btn_done;
        ImageView btnDone = (ImageView) ViewFinder.findChildById(id, this);
        if (btnDone != null) {
            id = R.id.btn_outline;
            LayerActionItemView btnOutline = (LayerActionItemView) ViewFinder.findChildById(id, this);
            if (btnOutline != null) {
                id = R.id.btn_shadow;
                LayerActionItemView btnShadow = (LayerActionItemView) ViewFinder.findChildById(id, this);
                if (btnShadow != null) {
                    id = R.id.ll_action_1;
                    // ll_action_1, and view_top further down, are only checked for presence;
                    // neither is kept in the binding.
                    if ((LinearLayout) ViewFinder.findChildById(id, this) != null) {
                        id = R.id.option_alignment;
                        LayerActionItemView optionAlignment = (LayerActionItemView) ViewFinder.findChildById(id, this);
                        if (optionAlignment != null) {
                            id = R.id.option_delete;
                            LayerActionItemView optionDelete = (LayerActionItemView) ViewFinder.findChildById(id, this);
                            if (optionDelete != null) {
                                id = R.id.option_duplicate;
                                LayerActionItemView optionDuplicate = (LayerActionItemView) ViewFinder.findChildById(id, this);
                                if (optionDuplicate != null) {
                                    id = R.id.option_edit_text;
                                    LayerActionItemView optionEditText = (LayerActionItemView) ViewFinder.findChildById(id, this);
                                    if (optionEditText != null) {
                                        id = R.id.option_lock;
                                        LayerActionItemView optionLock = (LayerActionItemView) ViewFinder.findChildById(id, this);
                                        if (optionLock != null) {
                                            id = R.id.option_style;
                                            LayerActionItemView optionStyle = (LayerActionItemView) ViewFinder.findChildById(id, this);
                                            if (optionStyle != null) {
                                                id = R.id.option_transform;
                                                LayerActionItemView optionTransform = (LayerActionItemView) ViewFinder.findChildById(id, this);
                                                if (optionTransform != null) {
                                                    id = R.id.preview;
                                                    TextView preview = (TextView) ViewFinder.findChildById(id, this);
                                                    if (preview != null) {
                                                        id = R.id.rv_color;
                                                        EpoxyRecyclerView rvColor = (EpoxyRecyclerView) ViewFinder.findChildById(id, this);
                                                        if (rvColor != null) {
                                                            id = R.id.scroller;
                                                            NestedScrollView scroller = (NestedScrollView) ViewFinder.findChildById(id, this);
                                                            if (scroller != null) {
                                                                id = R.id.title;
                                                                TextView title = (TextView) ViewFinder.findChildById(id, this);
                                                                if (title != null) {
                                                                    id = R.id.view_top;
                                                                    if ((ConstraintLayout) ViewFinder.findChildById(id, this) != null) {
                                                                        this.binding = new TextMenuBinding(this, btnDone, btnOutline, btnShadow,
                                                                                optionAlignment, optionDelete, optionDuplicate, optionEditText,
                                                                                optionLock, optionStyle, optionTransform, preview, rvColor,
                                                                                scroller, title);
                                                                        // Only wraps the factory; no controller exists until
                                                                        // the first getValue.
                                                                        this.colorController = LazyKt.lazy(ColorControllerFactory.INSTANCE);
                                                                        rvColor.setItemSpacingDp(8);
                                                                        // This first getValue runs
                                                                        // ColorControllerFactory.invoke, so the controller
                                                                        // and its twenty colors exist from construction on;
                                                                        // setCallbacks below reuses the same instance.
                                                                        rvColor.setController(getColorEpoxyController());
                                                                        // Eight action buttons each get their own
                                                                        // TextItemClickHandler bound to this view; the lock
                                                                        // button gets TextMenuToggle instead.
                                                                        ViewHelper.setOnClick(optionEditText, new TextItemClickHandler(this));
                                                                        ViewHelper.setOnClick(optionStyle, new TextItemClickHandler(this));
                                                                        ViewHelper.setOnClick(optionAlignment, new TextItemClickHandler(this));
                                                                        ViewHelper.setOnClick(optionTransform, new TextItemClickHandler(this));
                                                                        ViewHelper.setOnClick(optionDuplicate, new TextItemClickHandler(this));
                                                                        ViewHelper.setOnClick(optionDelete, new TextItemClickHandler(this));
                                                                        ViewHelper.setOnClick(btnShadow, new TextItemClickHandler(this));
                                                                        ViewHelper.setOnClick(btnOutline, new TextItemClickHandler(this));
                                                                        ViewHelper.setOnClick(optionLock, new TextMenuToggle(this));
                                                                        // Color picks from the list are reported through
                                                                        // TextMenuColorListener, which also receives this
                                                                        // view.
                                                                        getColorEpoxyController().setCallbacks(new TextMenuColorListener(this));
                                                                        // Returning here skips the throw; any failed lookup
                                                                        // drops out of the nested ifs to it.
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
                }
            }
        }
        // getResourceName turns the numeric ID of the missing child into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(id)));
    }

    /**
     * Calling this before colorController is assigned in the constructor would fail on a null
     * field, so keep calls after that assignment.
     */
    private final ColorEpoxyController getColorEpoxyController() {
        return (ColorEpoxyController) this.colorController.getValue();
    }

    public final TextMenuBinding getBinding() {
        return this.binding;
    }

    /**
     * The cast narrows the stored wildcard type; the result is null before setCallback.
     */
    public final Function2<View, TextLayerItem, Unit> getCallback() {
        return (Function2<View, TextLayerItem, Unit>) this.callback;
    }

    public final Function2<TextLayerItem, String, Unit> getColorCallback() {
        return (Function2<TextLayerItem, String, Unit>) this.colorCallback;
    }

    /**
     * The button shows the opposite of the current state: locked false shows the lock icon and
     * lock label, locked true shows the unlock icon and unlock label. For example, setItem on an
     * unlocked layer passes false, so the button reads as the lock action.
     */
    public final void updateLockState(boolean locked) {
        int iconRes = !locked ? R.drawable.ic_lock_black_24dp : R.drawable.ic_unlock_black_24dp;
        TextMenuBinding binding = this.binding;
        binding.optionLock.getImageView().setImageResource(iconRes);
        int textRes = !locked ? R.string.common_lock : R.string.common_unlock;
        binding.optionLock.getTextView().setText(textRes);
    }

    public final void setCallback(Function2<? super View, ? super TextLayerItem, Unit> callback) {
        this.callback = callback;
    }

    public final void setColorCallback(Function2<? super TextLayerItem, ? super String, Unit> colorCallback) {
        this.colorCallback = colorCallback;
    }

    /**
     * The listener is not attached to btnDone directly; it is wrapped in a DoneClickHandler and
     * installed through ViewHelper.setOnClick.
     */
    public final void setDoneClickListener(View.OnClickListener onClickListener) {
        ImageView imageView = this.binding.btnDone;
        ViewHelper.setOnClick(imageView, new DoneClickHandler(onClickListener));
    }

    /**
     * Needs a non-null layer, since its title and textStyle are read at once. It stores the layer,
     * fills the title, the preview font, style and color, and the color selection from textStyle,
     * then refreshes the lock button from isLocked.
     */
    public final void setItem(TextLayerItem textLayerItem) {
        this.item = textLayerItem;
        TextMenuBinding binding = this.binding;
        binding.title.setText(textLayerItem.getTitle());
        TextView textView = binding.preview;
        TextItem textItem = textLayerItem.textStyle;
        // Font and style come from the layer's TextItem, so the preview renders like the layer
        // text.
        EditorViewUtils.setTextStyle(textView, textItem.getFont(), textItem.getTextStyle());
        // White text is previewed in light gray
        binding.preview.setTextColor(textItem.getTextColor() != -1 ? textItem.getTextColor() : -3355444);
        // The selection uses the raw text color turned into a hex string by
        // GraphicsUtils.toHexColor, not the gray preview color, so it follows the layer's real
        // color.
        getColorEpoxyController().setSelectedItem(GraphicsUtils.toHexColor(textItem.getTextColor()));
        updateLockState(textLayerItem.isLocked());
    }
}
