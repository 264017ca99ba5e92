/*
 * Holds the shadow sub-menu's views: four direction icons (below, below-left, below-right and
 * right), a colour list, blur, distance and intensity sliders, a MiddlePointSlider for direction,
 * the scroll container and the nested top bar. EditorSubMenuShadow looks them up and passes them
 * in, and the object stores references only.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;

import ixvelio.app.magiccut.customview.slider.MiddlePointSlider;

/** Hand-written view binding for layout editor_sub_menu_shadow; EditorSubMenuShadow looks the views up. */
public final class EditorSubMenuShadowBinding {
    private final View rootView;
    public final ImageView icShadowBelow;
    public final ImageView icShadowBelowLeft;
    public final ImageView icShadowBelowRight;
    public final ImageView icShadowRight;
    public final EpoxyRecyclerView rvColor;
    public final NestedScrollView scrollView;
    public final Slider sliderBlur;
    /**
     * sliderDirection is the only slider of a different class; the other three share Slider.
     */
    public final MiddlePointSlider sliderDirection;
    public final Slider sliderDistance;
    public final Slider sliderIntensity;
    public final ViewTopBinding viewTop;

    /**
     * Arguments map by position. The four ImageView icons and the three Slider parameters can be
     * swapped without a compile error, so keep them in field order.
     */
    public EditorSubMenuShadowBinding(View rootView, ImageView icShadowBelow, ImageView icShadowBelowLeft, ImageView icShadowBelowRight, ImageView icShadowRight, EpoxyRecyclerView rvColor, NestedScrollView scrollView, Slider sliderBlur, MiddlePointSlider sliderDirection, Slider sliderDistance, Slider sliderIntensity, ViewTopBinding viewTop) {
        this.rootView = rootView;
        this.icShadowBelow = icShadowBelow;
        this.icShadowBelowLeft = icShadowBelowLeft;
        this.icShadowBelowRight = icShadowBelowRight;
        this.icShadowRight = icShadowRight;
        this.rvColor = rvColor;
        this.scrollView = scrollView;
        this.sliderBlur = sliderBlur;
        this.sliderDirection = sliderDirection;
        this.sliderDistance = sliderDistance;
        this.sliderIntensity = sliderIntensity;
        this.viewTop = viewTop;
    }

    public View getRoot() {
        return rootView;
    }
}
