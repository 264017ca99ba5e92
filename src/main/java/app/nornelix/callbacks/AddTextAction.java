/*
 * Opens the text editor with no existing text layer (null, false), then logs the add-text click.
 */
package app.nornelix.callbacks;

import android.os.Bundle;

import analytics.AnalyticsTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;

public final class AddTextAction extends Lambda implements Function0 {
    public final NorneLixActivity activity;

    public AddTextAction(NorneLixActivity norneLixActivity) {
        super(0);
        this.activity = norneLixActivity;
    }

    @Override
    public final Object invoke() {
        NorneLixActivity norneLixActivity = this.activity;
        // The event is logged only after openTextEditor returns, so an exception there skips the
        // log.
        norneLixActivity.openTextEditor(null, false);
        Bundle bundle = new Bundle();
        AnalyticsTracker.analytics().recorder.logEvent(null, "TEMPLATE_EDITOR_CLICK_ADD_TEXT", bundle, false);
        return Unit.INSTANCE;
    }
}
