/*
 * Deletes a layer given only its integer id, by looking it up through the activity and removing it
 * with the same true flag as DeleteItemAction.
 */
package app.nornelix.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.editor.menu.LayerItem;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

public final class DeleteItemByIdAction extends Lambda implements Function1 {

    public final NorneLixActivity activity;

    public DeleteItemByIdAction(NorneLixActivity norneLixActivity) {
        super(1);
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any Number is accepted; a Long or Double is cut down to an int by intValue.
        int intValue = ((Number) obj).intValue();
        NorneLixActivity norneLixActivity = this.activity;
        LayerItem layer = norneLixActivity.findLayerById(intValue);
        // An id with no matching layer is ignored, so a stale id from a layer already removed does
        // nothing.
        if (layer != null) {
            norneLixActivity.removeLayer(layer, true);
        }
        return Unit.INSTANCE;
    }
}
