/*
 * Finds the preview's child views by id and keeps them as fields: the layer container, the
 * alignment and rotation guides, the bounding frame, the touch surface and the delete and more
 * pop-up menu. bind is the only way to create it. It runs each findViewById once, against a view
 * that already holds the editor_preview_view layout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.preview.BounderView;
import ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerLayout;

/**
 * View binding for editor_preview_view (merged into the preview itself).
 */
public final class EditorPreviewBinding {
    private final View rootView;
    public final LayerLayout layerContainer;
    public final View horizontalStartGuide;
    public final View horizontalGuide;
    public final View horizontalEndGuide;
    public final View verticalTopGuide;
    public final View verticalGuide;
    public final View verticalBottomGuide;
    public final View rotationGuide;
    public final FrameLayout viewBounder;
    public final BounderView bounder;
    public final View touchView;
    public final LinearLayout menuContainer;
    public final TextView menuDelete;
    public final TextView menuMore;

    /**
     * findViewById returns null for an id absent from the tree, so binding before the layout is in
     * place leaves fields null rather than failing here. The fields are final, so views added to
     * the tree later are not picked up.
     */
    private EditorPreviewBinding(View rootView) {
        this.rootView = rootView;
        // findViewById's generic return is cast to each field's type on assignment, so a view of
        // another class under that id throws ClassCastException here.
        layerContainer = rootView.findViewById(R.id.layer_container);
        horizontalStartGuide = rootView.findViewById(R.id.horizontal_start_guide);
        horizontalGuide = rootView.findViewById(R.id.horizontal_guide);
        horizontalEndGuide = rootView.findViewById(R.id.horizontal_end_guide);
        verticalTopGuide = rootView.findViewById(R.id.vertical_top_guide);
        verticalGuide = rootView.findViewById(R.id.vertical_guide);
        verticalBottomGuide = rootView.findViewById(R.id.vertical_bottom_guide);
        rotationGuide = rootView.findViewById(R.id.rotation_guide);
        viewBounder = rootView.findViewById(R.id.view_bounder);
        bounder = rootView.findViewById(R.id.bounder);
        touchView = rootView.findViewById(R.id.touch_view);
        menuContainer = rootView.findViewById(R.id.menu_container);
        menuDelete = rootView.findViewById(R.id.menu_delete);
        menuMore = rootView.findViewById(R.id.menu_more);
    }

    /** Binds a view that editor_preview_view was inflated into. */
    public static EditorPreviewBinding bind(View rootView) {
        return new EditorPreviewBinding(rootView);
    }

    /**
     * Returns the same view that was passed to bind.
     */
    public View getRoot() {
        return rootView;
    }
}
