package ixvelio.app.magiccut.screen.editor.main.menu;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** A menu's done button: hands the click on to the host's listener. */
public final class DoneClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final View.OnClickListener listener;

    public DoneClickHandler(View.OnClickListener listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Unit invoke(View view) {
        this.listener.onClick(view);
        return Unit.INSTANCE;
    }
}
