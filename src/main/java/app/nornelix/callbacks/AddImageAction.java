/*
 * Handles a picked image URI in the editor: it logs the add-image click, then starts the
 * background-removal screen for that URI through the activity's insert-image launcher. The result
 * comes back to whatever callback that launcher was registered with.
 */
package app.nornelix.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import analytics.AnalyticsTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingBackgroundActivity;

public final class AddImageAction extends Lambda implements Function1 {
    public final NorneLixActivity activity;

    public AddImageAction(NorneLixActivity norneLixActivity) {
        super(1);
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Uri argument fails the cast, and a null one fails the check, both before any event
        // is logged.
        Uri uri = (Uri) obj;
        Intrinsics.checkNotNullParameter(uri, "uri");
        NorneLixActivity norneLixActivity = this.activity;
        Bundle bundle = new Bundle();
        AnalyticsTracker.analytics().recorder.logEvent(null, "TEMPLATE_EDITOR_CLICK_ADD_IMAGE", bundle, false);
        Intent intent = new Intent(norneLixActivity, (Class<?>) RemovingBackgroundActivity.class);
        // The picked URI travels as the intent data, the only input this code gives the
        // background-removal screen.
        intent.setData(uri);
        norneLixActivity.getInsertImageLauncher().launch(intent);
        return Unit.INSTANCE;
    }
}
