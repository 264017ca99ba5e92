/*
 * Inflates the layer popup menu's layout with no parent and keeps its five text views as fields,
 * so callers can attach listeners without looking them up again. inflate is the only way to build
 * one, and getRoot returns the layout's LinearLayout root so the caller can show it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ixvelio.app.magiccut.R;

/**
 * View binding for layer_popup_menu, the preview's "more" popup.
 */
public final class LayerPopupMenuBinding {
    private final LinearLayout rootView;
    public final TextView tvDuplicate;
    public final TextView tvDelete;
    public final TextView tvBringFront;
    public final TextView tvLock;
    public final TextView tvBringBack;

    private LayerPopupMenuBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches the inflated tree once, here in the constructor; an id the layout
        // lacks leaves its field null rather than failing at this point.
        tvDuplicate = rootView.findViewById(R.id.tv_duplicate);
        tvDelete = rootView.findViewById(R.id.tv_delete);
        tvBringFront = rootView.findViewById(R.id.tv_bring_front);
        tvLock = rootView.findViewById(R.id.tv_lock);
        tvBringBack = rootView.findViewById(R.id.tv_bring_back);
    }

    public static LayerPopupMenuBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root, and
        // the cast needs that root to be a LinearLayout.
        return new LayerPopupMenuBinding((LinearLayout) inflater.inflate(R.layout.layer_popup_menu, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
