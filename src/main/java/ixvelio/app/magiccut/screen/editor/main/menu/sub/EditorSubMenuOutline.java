/*
 * Builds a panel from the editor_sub_menu_outline layout that edits a LayerItem's outline through
 * a color list, two sliders, a reset button, an on/off switch and a done button. Call setItem
 * first: it stores the item and pushes its outline into the controls through bindOutline, and
 * until it has run, updateOutline and the done handler throw UninitializedPropertyAccessException.
 * The constructor gives every control handler from editor.submenu this menu. updateOutline
 * replaces the held item with one carrying the new outline and reports real changes through
 * callback. The done button hands the latest held item to its listener.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import graphics.GraphicsUtils;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import app.editor.menu.LayerCopies;
import views.ViewHelper;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.editor.menu.LayerItem;

import editor.submenu.OutlineColorListener;
import editor.submenu.OutlineResetClick;
import editor.submenu.OutlineSwitchListener;
import editor.submenu.OutlineBlurListener;
import editor.submenu.SliderListenerSwitch;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.customview.ColorEpoxyController;
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline;

import kotlin.Lazy;
import kotlin.Unit;

import databinding.EditorSubMenuOutlineBinding;
import databinding.ViewTopBinding;

public final class EditorSubMenuOutline extends ConstraintLayout {
    /**
     * Built in the constructor from the views found there; every other method reaches the controls
     * through it.
     */
    public final EditorSubMenuOutlineBinding binding;

    /**
     * The item's outline as of the last setItem call; updateOutline changes only layerItem, never
     * this.
     */
    public LayerOutline outline;

    /**
     * Lazy holder for this menu's own color controller. ColorsFactory builds it on first access,
     * which is the setController call in the constructor, and the same controller then serves
     * setCallbacks and bindOutline.
     */
    public final Lazy colorController = LazyKt.lazy(ColorsFactory.INSTANCE);

    /**
     * Null until setItem runs; each updateOutline call replaces it, so it holds the latest edits.
     */
    public LayerItem layerItem;

    /**
     * May stay null, in which case updateOutline still records changes in layerItem but reports
     * them to no one.
     */
    public Function1<? super LayerItem, Unit> callback;

    public LayerOutline defaultOutline;

    public EditorSubMenuOutline(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.defaultOutline = LayerOutline.Default;
        // Inflates with this view as parent, so the layout's children become children of this view
        // and can be found by id below.
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_outline, this);
        // id always holds the last id tried, so when a lookup returns null the nested ifs fall
        // through and the error below names that view. Example: if rv_color and scroller are found
        // but slider_blur is missing, id is R.id.slider_blur when the exception is built.
        int id = R.id.rv_color;
        EpoxyRecyclerView epoxyRecyclerView = ViewFinder.findChildById(id, this);
        if (epoxyRecyclerView != null) {
            id = R.id.scroller;
            NestedScrollView nestedScrollView = ViewFinder.findChildById(id, this);
            if (nestedScrollView != null) {
                id = R.id.slider_blur;
                Slider sliderBlur = ViewFinder.findChildById(id, this);
                if (sliderBlur != null) {
                    id = R.id.slider_size;
                    Slider sliderSize = ViewFinder.findChildById(id, this);
                    if (sliderSize != null) {
                        id = R.id.view_top;
                        View viewTop = ViewFinder.findChildById(id, this);
                        if (viewTop != null) {
                            ViewTopBinding viewTopBinding = ViewTopBinding.bind(viewTop);
                            EditorSubMenuOutlineBinding editorSubMenuOutlineBinding = new EditorSubMenuOutlineBinding(this, epoxyRecyclerView, nestedScrollView, sliderBlur, sliderSize, viewTopBinding);
                            this.binding = editorSubMenuOutlineBinding;
                            String string = context.getString(R.string.sub_menu_outline_title);
                            viewTopBinding.tvTitle.setText(string);
                            epoxyRecyclerView.setItemSpacingDp(8);
                            // The controller is attached to the list before its callbacks are set;
                            // both calls go through the lazy getter, so the controller is created
                            // here.
                            epoxyRecyclerView.setController(getColorEpoxyController());
                            getColorEpoxyController().setCallbacks(new OutlineColorListener(this));
                            ImageView btnReset = viewTopBinding.btnReset;
                            Intrinsics.checkNotNullExpressionValue(btnReset,"binding.viewTop.btnReset");
                            ViewHelper.setOnClick(btnReset, new OutlineResetClick(this));
                            // The method references adapt each listener object's onValueChange to
                            // Slider's change listener interface.
                            sliderSize.addOnChangeListener(new SliderListenerSwitch(this, 0)::onValueChange);
                            sliderBlur.addOnChangeListener(new OutlineBlurListener(this)::onValueChange);
                            SwitchMaterial switchMaterial = viewTopBinding.switchOnOff;
                            Intrinsics.checkNotNullExpressionValue(switchMaterial,"binding.viewTop.switchOnOff");
                            ViewHelper.setOnClick(switchMaterial, new OutlineSwitchListener(this));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the failing id into its
        // resource name for the message.
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The cast is needed because the field is a raw Lazy; the first call runs
     * ColorsFactory.invoke.
     */
    private final ColorEpoxyController getColorEpoxyController() {
        return (ColorEpoxyController) this.colorController.getValue();
    }

    /**
     * Static bridge that lets code outside this class reach the private controller getter.
     */
    public static final ColorEpoxyController colorEpoxyControllerOf(EditorSubMenuOutline menu) {
        return menu.getColorEpoxyController();
    }

    public final EditorSubMenuOutlineBinding getBinding() {
        return this.binding;
    }

    /**
     * Unchecked cast that narrows the stored wildcard type; returns null when no callback is set.
     */
    public final Function1<LayerItem, Unit> getCallback() {
        return (Function1<LayerItem, Unit>) this.callback;
    }

    /**
     * Requires setItem to have run; otherwise it throws UninitializedPropertyAccessException
     * naming item.
     */
    public final void updateOutline(LayerOutline layerOutline) {
        if (this.layerItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            // Unreachable, because the call above always throws; it lets the branch end as far as
            // the compiler is concerned.
            throw null;
        }
        // The callback fires only for a real change, not when the outline stays off.
        boolean staysOff = OutlineUtils.isOutlineOff(this.layerItem.getOutline()) && OutlineUtils.isOutlineOff(layerOutline);
        // Example: current outline on and new outline an equal value gives no callback; current
        // off and new off with a different color are unequal but staysOff is true, so there is
        // still no callback; current off and new on fires the callback.
        boolean isChanged = !Intrinsics.areEqual(this.layerItem.getOutline(), layerOutline) && !staysOff;
        // The item is replaced before the callback check, so getItem shows the new outline even
        // when no callback fires.
        this.layerItem = LayerCopies.withProperties(this.layerItem,null,null,null, layerOutline,7);
        if (isChanged) {
            Function1<? super LayerItem, Unit> callback = this.callback;
            if (callback != null) {
                callback.invoke(this.layerItem);
            }
        }
    }

    public final void setCallback(Function1<? super LayerItem, Unit> callback) {
        this.callback = callback;
    }

    /**
     * DoneListener reads layerItem at click time, so the listener gets every outline change made
     * after it was registered.
     */
    public final void setDoneClickListener(Function1<? super LayerItem, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener,"listener");
        ImageView btnDone = this.binding.viewTop.btnDone;
        Intrinsics.checkNotNullExpressionValue(btnDone,"binding.viewTop.btnDone");
        ViewHelper.setOnClick(btnDone, new DoneListener(listener, this));
    }

    /**
     * The item being edited, with every change made in this menu so far. Paired with setItem so
     * that Kotlin reads and writes it as {@code item}.
     */
    public final LayerItem getItem() {
        return this.layerItem;
    }

    /**
     * layerItem is stored before bindOutline runs, so any control listener fired while binding
     * already finds an item.
     */
    public final void setItem(LayerItem item) {
        Intrinsics.checkNotNullParameter(item,"item");
        this.outline = item.getOutline();
        this.layerItem = item;
        bindOutline(item.getOutline());
    }

    /**
     * Pushes an outline into the controls without touching layerItem: the switch and both sliders
     * follow whether the outline is on, and the selected color comes from its hex form.
     */
    public final void bindOutline(LayerOutline layerOutline) {
        EditorSubMenuOutlineBinding editorSubMenuOutlineBinding = this.binding;
        editorSubMenuOutlineBinding.viewTop.switchOnOff.setChecked(!OutlineUtils.isOutlineOff(layerOutline));
        getColorEpoxyController().setSelectedItem(GraphicsUtils.toHexColor(layerOutline.getColor()));
        boolean enabled = !OutlineUtils.isOutlineOff(layerOutline);
        editorSubMenuOutlineBinding.sliderBlur.setEnabled(enabled);
        Slider sliderSize = editorSubMenuOutlineBinding.sliderSize;
        sliderSize.setEnabled(enabled);
        // Sliders get values only when enabled, so an outline that is off leaves them disabled
        // with whatever they showed before. The values must lie within each slider's range and
        // step.
        if (enabled) {
            float blur = layerOutline.getBlur();
            editorSubMenuOutlineBinding.sliderBlur.setValue(blur);
            sliderSize.setValue(layerOutline.getSize());
        }
    }

    /**
     * Shared stateless factory; each invoke builds a new controller, so every menu's lazy gets its
     * own controller with the same twenty hex colors.
     */
    public static final class ColorsFactory extends Lambda<ColorEpoxyController> implements Function0<ColorEpoxyController> {
        public static final ColorsFactory INSTANCE = new ColorsFactory();

        public ColorsFactory() {
            super(0);
        }

        @Override
        public final ColorEpoxyController invoke() {
            ColorEpoxyController colorEpoxyController = new ColorEpoxyController();
            colorEpoxyController.setColors(ArraysKt.asList(new String[]{"#FFFFFF","#000000","#FFE601","#FA3232","#00B05C","#4481F8","#FD9F00","#FF7F50","#FFA07A","#FFD700","#FFFF00","#7FFF00","#00FF00","#008000","#008080","#0000FF","#4B0082","#DDA0DD","#FF0000","#5E17EB"}));
            return colorEpoxyController;
        }
    }

    /**
     * Done-button handler: when clicked it reads the menu's current layerItem and passes it to the
     * listener given to setDoneClickListener.
     */
    public static final class DoneListener extends Lambda implements Function1 {
        private final Function1<LayerItem, Unit> listener;
        private final EditorSubMenuOutline outline;

        public DoneListener(Function1<? super LayerItem, Unit> listener, EditorSubMenuOutline editorSubMenuOutline) {
            super(1);
            this.listener = (Function1<LayerItem, Unit>) listener;
            this.outline = editorSubMenuOutline;
        }

        @Override
        public Object invoke(Object obj) {
            // The clicked view is only checked for null, never used.
            Intrinsics.checkNotNullParameter((View) obj,"it");
            LayerItem item = this.outline.layerItem;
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
