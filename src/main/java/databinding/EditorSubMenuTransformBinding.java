/*
 * Holds the transform sub-menu's views: the transform90 action, the horizontal and vertical flip
 * actions, the scroll container and the nested top-bar binding. EditorSubMenuTransform supplies
 * each view, and getRoot returns the root given to the constructor.
 */
package databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import ixvelio.app.magiccut.customview.LayerActionItemView;

/** Hand-written view binding for layout editor_sub_menu_transform; EditorSubMenuTransform looks the views up. */
public final class EditorSubMenuTransformBinding {
    private final View rootView;
    public final NestedScrollView scrollView;
    public final LayerActionItemView transform90;
    public final LayerActionItemView transformFlipHorizontal;
    public final LayerActionItemView transformFlipVertical;
    public final ViewTopBinding viewTop;

    /**
     * The three LayerActionItemView arguments share a type, so their order alone decides which
     * field each action lands in.
     */
    public EditorSubMenuTransformBinding(View rootView, NestedScrollView scrollView, LayerActionItemView transform90, LayerActionItemView transformFlipHorizontal, LayerActionItemView transformFlipVertical, ViewTopBinding viewTop) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.transform90 = transform90;
        this.transformFlipHorizontal = transformFlipHorizontal;
        this.transformFlipVertical = transformFlipVertical;
        this.viewTop = viewTop;
    }

    public View getRoot() {
        return rootView;
    }
}
