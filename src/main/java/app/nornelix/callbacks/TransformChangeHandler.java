/*
 * Records a layer's transform change in the edit history. It receives the layer's view plus the
 * transform before and after. When the two differ, it pushes one layer change holding two copies
 * of the layer, one with each transform.
 */
package app.nornelix.callbacks;

import android.view.View;

import app.editor.menu.LayerCopies;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.editor.menu.LayerItem;
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

public final class TransformChangeHandler extends Lambda implements Function3 {
    public final NorneLixActivity activity;

    public TransformChangeHandler(NorneLixActivity norneLixActivity) {
        super(3);
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke(Object viewArg, Object beforeArg, Object afterArg) {
        View view = (View) viewArg;
        LayerTransformInfo before = (LayerTransformInfo) beforeArg;
        LayerTransformInfo after = (LayerTransformInfo) afterArg;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(before, "before");
        Intrinsics.checkNotNullParameter(after, "after");
        // Equal before and after values push nothing, so an interaction that leaves the transform
        // unchanged adds no history entry.
        if (!Intrinsics.areEqual(before, after)) {
            int id = view.getId();
            // The view's id serves as the layer id; a view with no matching layer records nothing.
            LayerItem layer = this.activity.findLayerById(id);
            if (layer != null) {
                this.activity.pushHistory(actions.EditActions.layerChange(LayerCopies.withTransform(layer, after), 3, LayerCopies.withTransform(layer, before), null, 8));
            }
        }
        return Unit.INSTANCE;
    }
}
