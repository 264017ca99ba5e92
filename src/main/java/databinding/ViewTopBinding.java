/*
 * Binds the top bar's four controls from an already inflated root and keeps them as fields. bind
 * looks up the views in a fixed order and builds the binding only when all four are found.
 * Otherwise it throws, naming the first view that is missing.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ixvelio.app.magiccut.R;
import views.ViewFinder;

/** Hand-written view binding for layout view_top, the sub-menus' top bar. */
public final class ViewTopBinding {
    private final ConstraintLayout rootView;
    public final ImageView btnDone;
    public final ImageView btnReset;
    public final SwitchMaterial switchOnOff;
    public final TextView tvTitle;

    private ViewTopBinding(ConstraintLayout rootView, ImageView btnDone, ImageView btnReset, SwitchMaterial switchOnOff, TextView tvTitle) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.btnReset = btnReset;
        this.switchOnOff = switchOnOff;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewTopBinding bind(View rootView) {
        // id always holds the id of the view being searched for, so when a lookup fails it names
        // that view in the error. For example, if btn_reset is absent, id is still R.id.btn_reset
        // when control reaches the throw.
        int id = R.id.btn_done;
        ImageView btnDone = ViewFinder.findChildById(id, rootView);
        if (btnDone != null) {
            id = R.id.btn_reset;
            ImageView btnReset = ViewFinder.findChildById(id, rootView);
            if (btnReset != null) {
                id = R.id.switch_on_off;
                SwitchMaterial switchOnOff = ViewFinder.findChildById(id, rootView);
                if (switchOnOff != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = ViewFinder.findChildById(id, rootView);
                    if (tvTitle != null) {
                        // The cast throws ClassCastException if the root is not a
                        // ConstraintLayout, even when all four views are present.
                        return new ViewTopBinding((ConstraintLayout) rootView, btnDone, btnReset, switchOnOff, tvTitle);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message reads
        // as a name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
