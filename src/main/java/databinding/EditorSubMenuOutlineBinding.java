/*
 * Holds the outline sub-menu's views: the colour list, the size and blur sliders, the scroll
 * container and the nested top-bar binding. EditorSubMenuOutline finds them and passes them to the
 * constructor, and getRoot hands back the root view it was given.
 */
package databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;

/** Hand-written view binding for layout editor_sub_menu_outline; EditorSubMenuOutline looks the views up. */
public final class EditorSubMenuOutlineBinding {
    private final View rootView;
    public final EpoxyRecyclerView rvColor;
    public final NestedScrollView scrollView;
    public final Slider sliderBlur;
    public final Slider sliderSize;
    public final ViewTopBinding viewTop;

    /**
     * sliderBlur and sliderSize are both Slider, so swapping them compiles but wires each control
     * to the other's field.
     */
    public EditorSubMenuOutlineBinding(View rootView, EpoxyRecyclerView rvColor, NestedScrollView scrollView, Slider sliderBlur, Slider sliderSize, ViewTopBinding viewTop) {
        this.rootView = rootView;
        this.rvColor = rvColor;
        this.scrollView = scrollView;
        this.sliderBlur = sliderBlur;
        this.sliderSize = sliderSize;
        this.viewTop = viewTop;
    }

    public View getRoot() {
        return rootView;
    }
}
