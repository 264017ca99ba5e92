package editor;

import app.editor.menu.BackgroundMenuItem;
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The background menu's new background (a picked image or a swatch colour) replaces the current one,
 * recorded in history.
 */
public final class ReplaceBackgroundCallback extends Lambda<Unit> implements Function1<BackgroundMenuItem, Unit> {
    public final NorneLixActivity activity;

    public ReplaceBackgroundCallback(NorneLixActivity norneLixActivity) {
        super(1);
        this.activity = norneLixActivity;
    }

    @Override
    public final Unit invoke(BackgroundMenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.activity.updateLayer(item, this.activity.getBackgroundLayer(), true, true);
        return Unit.INSTANCE;
    }
}
