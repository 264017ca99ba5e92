/*
 * Toggles selection from a layer's view. A view that is already selected sends the editor back to
 * its main menu through resetAndShowMainMenu. Otherwise the view's own id is passed to selectLayer
 * as the layer id, so that id must match the layer's for the right layer to be selected.
 */
package app.nornelix.callbacks;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

public final class ToggleSelectionAction extends Lambda implements Function1 {
    public final NorneLixActivity activity;

    public ToggleSelectionAction(NorneLixActivity norneLixActivity) {
        super(1);
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "view");
        boolean isSelected = view.isSelected();
        NorneLixActivity norneLixActivity = this.activity;
        if (isSelected) {
            norneLixActivity.resetAndShowMainMenu();
        } else {
            int id = view.getId();
            norneLixActivity.selectLayer(id, false);
        }
        return Unit.INSTANCE;
    }
}
