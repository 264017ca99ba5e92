/*
 * Builds a panel from the editor_sub_menu_shadow layout that edits a LayerItem's shadow through
 * four preset icons, a color list, four sliders, a reset button, an on/off switch and a done
 * button. Call setItem first: it stores the item and pushes its shadow into the controls through
 * bindShadow, and until it has run, updateItemShadow and the done handler throw
 * UninitializedPropertyAccessException. updateItemShadow replaces the held item with one carrying
 * the new shadow and, on a real change, passes both the new and the previous item to callback.
 * refreshShadow runs bindShadow and then updateItemShadow, so the controls and the item receive
 * the same shadow. The constructor gives every control handler from editor.submenu this menu.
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
import util.ShadowUtils;
import graphics.GraphicsUtils;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import app.editor.menu.LayerCopies;
import views.ViewHelper;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.editor.menu.LayerItem;

import editor.submenu.ShadowBelowClick;
import editor.submenu.ShadowBelowLeftClick;
import editor.submenu.ShadowBelowRightClick;
import editor.submenu.ShadowDirectionListener;
import editor.submenu.ShadowIntensityListener;
import editor.submenu.ShadowResetClick;
import editor.submenu.ShadowRightClick;
import editor.submenu.ShadowBlurListener;
import editor.submenu.ShadowSwitchListener;
import editor.submenu.ShadowColorListener;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.customview.ColorEpoxyController;
import ixvelio.app.magiccut.customview.slider.MiddlePointSlider;
import editor.submenu.ShadowDistanceListener;
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow;

import kotlin.Lazy;
import kotlin.Unit;

import databinding.EditorSubMenuShadowBinding;
import databinding.ViewTopBinding;

public final class EditorSubMenuShadow extends ConstraintLayout {

    /**
     * Built in the constructor from the views found there; every other method reaches the controls
     * through it.
     */
    public final EditorSubMenuShadowBinding binding;

    /**
     * The item's shadow as of the last setItem call; updateItemShadow changes only layerItem,
     * never this.
     */
    public LayerShadow shadow;

    /**
     * Lazy holder for this menu's own color controller, created by the setController call in the
     * constructor and reused by setCallbacks and bindShadow.
     */
    public final Lazy colorController = LazyKt.lazy(ColorsFactory.INSTANCE);

    /**
     * Null until setItem runs; each updateItemShadow call replaces it, and the value it replaces
     * is what the callback gets as its second argument.
     */
    public LayerItem layerItem;

    /**
     * Receives the new item and then the previous one; it may stay null, in which case changes are
     * recorded but reported to no one.
     */
    public Function2<? super LayerItem, ? super LayerItem, Unit> callback;

    public LayerShadow defaultShadow;

    public EditorSubMenuShadow(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context,"context");
        this.defaultShadow = LayerShadow.BelowRight;
        // Inflates with this view as parent so the lookups below find the layout's children.
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_shadow, this);
        // id always holds the last id tried, so a failed lookup falls through to the error below
        // with that id. Example: if everything up to slider_blur is found but slider_direction is
        // missing, the message names slider_direction.
        int id = R.id.ic_shadow_below;
        ImageView icShadowBelow = ViewFinder.findChildById(id, this);
        if (icShadowBelow != null) {
            id = R.id.ic_shadow_below_left;
            ImageView icShadowBelowLeft = ViewFinder.findChildById(id, this);
            if (icShadowBelowLeft != null) {
                id = R.id.ic_shadow_below_right;
                ImageView icShadowBelowRight = ViewFinder.findChildById(id, this);
                if (icShadowBelowRight != null) {
                    id = R.id.ic_shadow_right;
                    ImageView icShadowRight = ViewFinder.findChildById(id, this);
                    if (icShadowRight != null) {
                        id = R.id.rv_color;
                        EpoxyRecyclerView epoxyRecyclerView = ViewFinder.findChildById(id, this);
                        if (epoxyRecyclerView != null) {
                            id = R.id.scroller;
                            NestedScrollView nestedScrollView = ViewFinder.findChildById(id, this);
                            if (nestedScrollView != null) {
                                id = R.id.slider_blur;
                                Slider sliderBlur = ViewFinder.findChildById(id, this);
                                if (sliderBlur != null) {
                                    id = R.id.slider_direction;
                                    // This view must be a MiddlePointSlider, because its
                                    // changeListeners list is used below.
                                    MiddlePointSlider sliderDirection = ViewFinder.findChildById(id, this);
                                    if (sliderDirection != null) {
                                        id = R.id.slider_distance;
                                        Slider sliderDistance = ViewFinder.findChildById(id, this);
                                        if (sliderDistance != null) {
                                            id = R.id.slider_intensity;
                                            Slider sliderIntensity = ViewFinder.findChildById(id, this);
                                            if (sliderIntensity != null) {
                                                id = R.id.view_top;
                                                View viewTop = ViewFinder.findChildById(id, this);
                                                if (viewTop != null) {
                                                    ViewTopBinding viewTopBinding = ViewTopBinding.bind(viewTop);
                                                    // Arguments are positional and four of them are
                                                    // ImageViews, so swapping two would still compile
                                                    // but would bind the wrong icon to each field.
                                                    EditorSubMenuShadowBinding editorSubMenuShadowBinding = new EditorSubMenuShadowBinding(this, icShadowBelow, icShadowBelowLeft, icShadowBelowRight, icShadowRight, epoxyRecyclerView, nestedScrollView, sliderBlur, sliderDirection, sliderDistance, sliderIntensity, viewTopBinding);
                                                    this.binding = editorSubMenuShadowBinding;
                                                    String string = context.getString(R.string.sub_menu_shadow_title);
                                                    viewTopBinding.tvTitle.setText(string);
                                                    epoxyRecyclerView.setItemSpacingDp(8);
                                                    epoxyRecyclerView.setController(getColorEpoxyController());
                                                    getColorEpoxyController().setCallbacks(new ShadowColorListener(this));
                                                    // Each preset icon gets its own click handler, and
                                                    // every handler is given this menu.
                                                    ViewHelper.setOnClick(icShadowBelow, new ShadowBelowClick(this));
                                                    ViewHelper.setOnClick(icShadowRight, new ShadowRightClick(this));
                                                    ViewHelper.setOnClick(icShadowBelowRight, new ShadowBelowRightClick(this));
                                                    ViewHelper.setOnClick(icShadowBelowLeft, new ShadowBelowLeftClick(this));
                                                    ImageView btnReset = viewTopBinding.btnReset;
                                                    Intrinsics.checkNotNullExpressionValue(btnReset,"binding.viewTop.btnReset");
                                                    ViewHelper.setOnClick(btnReset, new ShadowResetClick(this));
                                                    sliderBlur.addOnChangeListener(new ShadowBlurListener(this)::onValueChange);
                                                    // These two listeners are passed as objects, while
                                                    // the blur listener goes through a method reference
                                                    // to onValueChange.
                                                    sliderDistance.addOnChangeListener(new ShadowDistanceListener(this, 1));
                                                    sliderIntensity.addOnChangeListener(new ShadowIntensityListener(this));
                                                    // The direction slider's listener is added straight
                                                    // to its changeListeners list, not registered
                                                    // through addOnChangeListener like the other sliders.
                                                    ShadowDirectionListener shadowDirectionListener = new ShadowDirectionListener(this);
                                                    sliderDirection.changeListeners.add(shadowDirectionListener);
                                                    SwitchMaterial switchMaterial = viewTopBinding.switchOnOff;
                                                    Intrinsics.checkNotNullExpressionValue(switchMaterial,"binding.viewTop.switchOnOff");
                                                    ViewHelper.setOnClick(switchMaterial, new ShadowSwitchListener(this));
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
        // Reached only when a lookup failed; the message names the view that was missing.
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private final ColorEpoxyController getColorEpoxyController() {
        return (ColorEpoxyController) this.colorController.getValue();
    }

    /**
     * Binds the controls first and then records the shadow in the item, so when the callback runs
     * the panel already shows the new shadow. bindShadow works before setItem, but
     * updateItemShadow then throws.
     */
    public static final void refreshShadow(EditorSubMenuShadow editorSubMenuShadow, LayerShadow layerShadow) {
        editorSubMenuShadow.bindShadow(layerShadow);
        editorSubMenuShadow.updateItemShadow(layerShadow);
    }

    /**
     * Static bridge that lets code outside this class reach the private controller getter.
     */
    public static final ColorEpoxyController colorEpoxyControllerOf(EditorSubMenuShadow menu) {
        return menu.getColorEpoxyController();
    }

    public final EditorSubMenuShadowBinding getBinding() {
        return this.binding;
    }

    /**
     * Unchecked cast that narrows the stored wildcard type; returns null when no callback is set.
     */
    public final Function2<LayerItem, LayerItem, Unit> getCallback() {
        return (Function2<LayerItem, LayerItem, Unit>) this.callback;
    }

    /**
     * Requires setItem to have run; otherwise it throws UninitializedPropertyAccessException
     * naming item.
     */
    public final void updateItemShadow(LayerShadow layerShadow) {
        if (this.layerItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            // Unreachable, because the call above always throws.
            throw null;
        }
        // The callback fires only for a real change, not when the shadow stays off.
        boolean staysOff = ShadowUtils.isShadowOff(this.layerItem.getShadow()) && ShadowUtils.isShadowOff(layerShadow);
        // Example: current shadow on and new shadow an equal value gives no callback; both off but
        // with different colors gives no callback; current off and new on fires the callback.
        boolean isChanged = !Intrinsics.areEqual(this.layerItem.getShadow(), layerShadow) && !staysOff;
        // The old item is kept before the replacement so the callback can receive both.
        LayerItem previousItem = this.layerItem;
        // The replacement happens on every call, even when no callback fires.
        this.layerItem = LayerCopies.withProperties(this.layerItem,null,null, layerShadow,null,11);
        if (isChanged) {
            Function2<? super LayerItem, ? super LayerItem, Unit> callback = this.callback;
            if (callback != null) {
                callback.invoke(this.layerItem,previousItem);
            }
        }
    }

    /**
     * Pushes a shadow into the controls without touching layerItem; the preset icons and color are
     * set whether or not the shadow is on.
     */
    public final void bindShadow(LayerShadow layerShadow) {
        EditorSubMenuShadowBinding editorSubMenuShadowBinding = this.binding;
        editorSubMenuShadowBinding.viewTop.switchOnOff.setChecked(!ShadowUtils.isShadowOff(layerShadow));
        getColorEpoxyController().setSelectedItem(GraphicsUtils.toHexColor(layerShadow.getColor()));
        ImageView icShadowBelow = editorSubMenuShadowBinding.icShadowBelow;
        // Icons are matched by id. Example: a shadow carrying BelowRight's id selects
        // icShadowBelowRight and deselects every icon whose preset id differs; a shadow whose id
        // matches none of the four leaves all four unselected.
        icShadowBelow.setSelected(Intrinsics.areEqual(layerShadow.getId(), LayerShadow.Below.getId()));
        editorSubMenuShadowBinding.icShadowRight.setSelected(Intrinsics.areEqual(layerShadow.getId(), LayerShadow.Right.getId()));
        editorSubMenuShadowBinding.icShadowBelowRight.setSelected(Intrinsics.areEqual(layerShadow.getId(), LayerShadow.BelowRight.getId()));
        editorSubMenuShadowBinding.icShadowBelowLeft.setSelected(Intrinsics.areEqual(layerShadow.getId(), LayerShadow.BelowLeft.getId()));
        boolean enabled = !ShadowUtils.isShadowOff(layerShadow);
        editorSubMenuShadowBinding.sliderBlur.setEnabled(enabled);
        MiddlePointSlider sliderDirection = editorSubMenuShadowBinding.sliderDirection;
        sliderDirection.setEnabled(enabled);
        Slider sliderDistance = editorSubMenuShadowBinding.sliderDistance;
        sliderDistance.setEnabled(enabled);
        Slider sliderIntensity = editorSubMenuShadowBinding.sliderIntensity;
        sliderIntensity.setEnabled(enabled);
        // Sliders get values only when enabled, so a shadow that is off leaves them disabled with
        // their previous values. The values must lie within each slider's range and step.
        if (enabled) {
            float blur = layerShadow.getBlur();
            editorSubMenuShadowBinding.sliderBlur.setValue(blur);
            sliderIntensity.setValue(layerShadow.getIntensity());
            sliderDistance.setValue(layerShadow.getDistance());
            sliderDirection.setValue(layerShadow.getDirection());
        }
    }

    public final void setCallback(Function2<? super LayerItem, ? super LayerItem, Unit> callback) {
        this.callback = callback;
    }

    /**
     * DoneListener reads layerItem at click time, so the listener gets every shadow change made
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
     * layerItem is stored before bindShadow runs, so any control listener fired while binding
     * already finds an item.
     */
    public final void setItem(LayerItem item) {
        Intrinsics.checkNotNullParameter(item,"item");
        this.shadow = item.getShadow();
        this.layerItem = item;
        bindShadow(item.getShadow());
    }

    /**
     * Shared stateless factory; each invoke builds a new controller with the same twenty hex
     * colors as the outline menu.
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
        private final EditorSubMenuShadow shadow;

        public DoneListener(Function1<? super LayerItem, Unit> listener, EditorSubMenuShadow editorSubMenuShadow) {
            super(1);
            this.listener = (Function1<LayerItem, Unit>) listener;
            this.shadow = editorSubMenuShadow;
        }

        @Override
        public Object invoke(Object obj) {
            // The clicked view is only checked for null, never used.
            Intrinsics.checkNotNullParameter((View) obj,"it");
            LayerItem item = this.shadow.layerItem;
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
