package ixvelio.app.magiccut.screen.editor.main.menu;

import gg.a_2;

import hg.k_2;

import vf.n;

/**
 * Forwards to the wrapped callback. A null callback is not rejected here and fails with
 * NullPointerException on the first invoke.
 */
public final class DraggingCallbackWrapper extends k_2 implements a_2<n> {
    public final a_2<n> callback;

    public DraggingCallbackWrapper(a_2<n> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public final n invoke() {
        this.callback.invoke();
        return n.a;
    }
}
