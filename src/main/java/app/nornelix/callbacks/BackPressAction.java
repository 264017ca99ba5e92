/*
 * Routes a click on a back view to the activity's onBackPressed, so the on-screen control behaves
 * as that method does.
 */
package app.nornelix.callbacks;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

public final class BackPressAction extends Lambda implements Function1 {
    public final NorneLixActivity activity;

    public BackPressAction(NorneLixActivity norneLixActivity) {
        super(1);
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The clicked view is only checked for null; which view was clicked plays no part.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.activity.onBackPressed();
        return Unit.INSTANCE;
    }
}
