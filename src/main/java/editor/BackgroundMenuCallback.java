/*
 * Works as a Kotlin two-argument function and handles taps in the background layer menu, routed by
 * the tapped view's id. A delete tap only opens a confirmation dialog, passing applyChanges and a
 * no-op as the dialog's two actions. Every other id goes, with the item, to the activity's
 * onLayerOptionClick.
 */
package editor;

import android.view.View;

import app.editor.menu.LayerItem;
import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Background menu taps. Delete asks first and then resets the background through applyChanges;
 * transform and lock go to the activity's layer options.
 */
public final class BackgroundMenuCallback extends Lambda<Unit> implements Function2<View, LayerItem, Unit> {
    public final Function0<Unit> applyChanges;
    public final NorneLixActivity activity;

    public BackgroundMenuCallback(Function0 applyChanges, NorneLixActivity norneLixActivity) {
        // super(2) gives the Kotlin Lambda base the function's arity of two.
        super(2);
        this.applyChanges = applyChanges;
        this.activity = norneLixActivity;
    }

    @Override
    public final Unit invoke(View view, LayerItem item) {
        // If a Java caller passes null, these checks throw at once and name the parameter.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
        NorneLixActivity norneLixActivity = this.activity;
        if (view.getId() == R.id.option_delete) {
            // Nothing changes at this point: applyChanges runs only if the dialog calls it later,
            // after this method has returned.
            norneLixActivity.showConfirmDialog(R.drawable.im_exit_yellow,
                    norneLixActivity.getString(R.string.popup_reset_background_title),
                    norneLixActivity.getString(R.string.popup_reset_background_body),
                    norneLixActivity.getString(R.string.common_cancel),
                    norneLixActivity.getString(R.string.common_sure),
                    this.applyChanges, () -> Unit.INSTANCE);
        } else {
            norneLixActivity.onLayerOptionClick(view, item);
        }
        return Unit.INSTANCE;
    }
}
