/*
 * Holds the text menu's views as public final fields, so the menu code can reach each control
 * directly. The views arrive already found: the constructor only stores its arguments and does no
 * lookup or null check, so whoever builds it decides which view fills each field.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.magiccut.customview.LayerActionItemView;

/** Hand-written view binding for layout editor_menu_text (looked up by the view that inflates it). */
public final class TextMenuBinding {
    /**
     * The layout's root container, read through this field because the class has no getRoot
     * method.
     */
    public final ConstraintLayout root;
    public final ImageView btnDone;
    public final LayerActionItemView btnOutline;
    public final LayerActionItemView btnShadow;
    public final LayerActionItemView optionAlignment;
    public final LayerActionItemView optionDelete;
    public final LayerActionItemView optionDuplicate;
    public final LayerActionItemView optionEditText;
    public final LayerActionItemView optionLock;
    public final LayerActionItemView optionStyle;
    public final LayerActionItemView optionTransform;
    public final TextView preview;
    public final EpoxyRecyclerView rvColor;
    public final NestedScrollView scrollView;
    public final TextView title;

    /**
     * Arguments go to the fields in the same order, and the scroller parameter lands in
     * scrollView. Nine parameters share the LayerActionItemView type, so swapping two of them
     * still compiles but wires the wrong view to a field.
     */
    public TextMenuBinding(ConstraintLayout root, ImageView btnDone, LayerActionItemView btnOutline, LayerActionItemView btnShadow, LayerActionItemView optionAlignment, LayerActionItemView optionDelete, LayerActionItemView optionDuplicate, LayerActionItemView optionEditText, LayerActionItemView optionLock, LayerActionItemView optionStyle, LayerActionItemView optionTransform, TextView preview, EpoxyRecyclerView rvColor, NestedScrollView scroller, TextView title) {
        this.root = root;
        this.btnDone = btnDone;
        this.btnOutline = btnOutline;
        this.btnShadow = btnShadow;
        this.optionAlignment = optionAlignment;
        this.optionDelete = optionDelete;
        this.optionDuplicate = optionDuplicate;
        this.optionEditText = optionEditText;
        this.optionLock = optionLock;
        this.optionStyle = optionStyle;
        this.optionTransform = optionTransform;
        this.preview = preview;
        this.rvColor = rvColor;
        this.scrollView = scroller;
        this.title = title;
    }
}
