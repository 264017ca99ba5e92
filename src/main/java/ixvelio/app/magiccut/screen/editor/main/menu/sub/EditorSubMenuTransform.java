/*
 * Builds a panel from the editor_sub_menu_transform layout with three LayerActionItemView actions,
 * a reset button, an on/off switch and a done button. The constructor wires each of them to a
 * handler from editor.submenu that is given this menu. Unlike the outline and shadow menus, it has
 * no color list, no sliders and no update method of its own. setItem stores the item in both
 * layerItem and currentItem and sets the switch from the item's lock flag. The done button hands
 * currentItem to its listener and throws if setItem has not run.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.sub;

import util.OutlineUtils;
import views.ViewFinder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import views.ViewHelper;
import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.editor.menu.LayerItem;

import editor.submenu.TransformFlipHorizontalClick;
import editor.submenu.TransformFlipVerticalClick;
import editor.submenu.TransformResetClick;
import editor.submenu.TransformRotateClick;
import editor.submenu.TransformSwitchListener;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.customview.LayerActionItemView;

import kotlin.Unit;

import databinding.EditorSubMenuTransformBinding;
import databinding.ViewTopBinding;

public final class EditorSubMenuTransform extends ConstraintLayout {

    /**
     * Built in the constructor from the views found there; setItem and setDoneClickListener reach
     * the top bar through it.
     */
    public final EditorSubMenuTransformBinding binding;

    /**
     * What the done button sends; setItem sets it to the same item as layerItem.
     */
    public LayerItem currentItem;

    /**
     * Takes a View and a LayerItem, and is written and read only through setCallback and
     * getCallback here.
     */
    public Function2<? super View, ? super LayerItem, Unit> callback;

    /**
     * What getItem returns; setItem sets it together with currentItem.
     */
    public LayerItem layerItem;

    public EditorSubMenuTransform(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context,"context");
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_transform, this);
        // id always holds the last id tried, so a failed lookup falls through to the error below
        // with that id. Example: if transform_90 is missing, the message names transform_90 and no
        // later lookup runs.
        int id = R.id.scroller;
        NestedScrollView nestedScrollView = ViewFinder.findChildById(id, this);
        if (nestedScrollView != null) {
            id = R.id.transform_90;
            LayerActionItemView transform90 = ViewFinder.findChildById(id, this);
            if (transform90 != null) {
                id = R.id.transform_flip_horizontal;
                LayerActionItemView transformFlipHorizontal = ViewFinder.findChildById(id, this);
                if (transformFlipHorizontal != null) {
                    id = R.id.transform_flip_vertical;
                    LayerActionItemView transformFlipVertical = ViewFinder.findChildById(id, this);
                    if (transformFlipVertical != null) {
                        id = R.id.view_top;
                        View viewTop = ViewFinder.findChildById(id, this);
                        if (viewTop != null) {
                            ViewTopBinding viewTopBinding = ViewTopBinding.bind(viewTop);
                            // Arguments are positional and three are LayerActionItemViews, so
                            // swapping two would still compile but would bind the wrong action to
                            // each field.
                            EditorSubMenuTransformBinding editorSubMenuTransformBinding = new EditorSubMenuTransformBinding(this, nestedScrollView, transform90, transformFlipHorizontal, transformFlipVertical, viewTopBinding);
                            this.binding = editorSubMenuTransformBinding;
                            String string = context.getString(R.string.common_transform);
                            viewTopBinding.tvTitle.setText(string);
                            ViewHelper.setOnClick(transformFlipHorizontal, new TransformFlipHorizontalClick(this));
                            ViewHelper.setOnClick(transformFlipVertical, new TransformFlipVerticalClick(this));
                            ViewHelper.setOnClick(transform90, new TransformRotateClick(this));
                            ImageView btnReset = viewTopBinding.btnReset;
                            Intrinsics.checkNotNullExpressionValue(btnReset,"binding.viewTop.btnReset");
                            ViewHelper.setOnClick(btnReset, new TransformResetClick(this));
                            SwitchMaterial switchMaterial = viewTopBinding.switchOnOff;
                            Intrinsics.checkNotNullExpressionValue(switchMaterial,"binding.viewTop.switchOnOff");
                            ViewHelper.setOnClick(switchMaterial, new TransformSwitchListener(this));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the message names the view that was missing.
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final EditorSubMenuTransformBinding getBinding() {
        return this.binding;
    }

    /**
     * Unchecked cast that narrows the stored wildcard type; returns null when no callback is set.
     */
    public final Function2<View, LayerItem, Unit> getCallback() {
        return (Function2<View, LayerItem, Unit>) this.callback;
    }

    public final void setCallback(Function2<? super View, ? super LayerItem, Unit> callback) {
        this.callback = callback;
    }

    /**
     * DoneListener reads currentItem, not layerItem, at click time.
     */
    public final void setDoneClickListener(Function1<? super LayerItem, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener,"listener");
        ImageView btnDone = this.binding.viewTop.btnDone;
        Intrinsics.checkNotNullExpressionValue(btnDone,"binding.viewTop.btnDone");
        ViewHelper.setOnClick(btnDone, new DoneListener(listener, this));
    }

    /**
     * The item last set. Paired with setItem so that Kotlin reads and writes it as {@code item}.
     */
    public final LayerItem getItem() {
        return this.layerItem;
    }

    /**
     * A checked switch means the item is not locked. The switch is set on every call, so a new
     * item overwrites whatever state the switch showed before.
     */
    public final void setItem(LayerItem item) {
        Intrinsics.checkNotNullParameter(item,"item");
        this.layerItem = item;
        this.currentItem = item;
        this.binding.viewTop.switchOnOff.setChecked(!item.isLocked());
    }

    /**
     * Done-button handler: when clicked it reads the menu's currentItem and passes it to the
     * listener given to setDoneClickListener.
     */
    public static final class DoneListener extends Lambda implements Function1 {
        private final Function1<LayerItem, Unit> listener;
        private final EditorSubMenuTransform transform;

        public DoneListener(Function1<? super LayerItem, Unit> listener, EditorSubMenuTransform editorSubMenuTransform) {
            super(1);
            this.listener = (Function1<LayerItem, Unit>) listener;
            this.transform = editorSubMenuTransform;
        }

        @Override
        public Object invoke(Object obj) {
            // The clicked view is only checked for null, never used.
            Intrinsics.checkNotNullParameter((View) obj,"it");
            LayerItem item = this.transform.currentItem;
            // A click before setItem ends here with UninitializedPropertyAccessException naming
            // item.
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
            this.listener.invoke(item);
            return Unit.INSTANCE;
        }
    }
}
