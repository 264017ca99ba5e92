/*
 * Adapts a no-argument Kotlin callback into a Function0 that runs it and returns Unit;
 * EditorMenuMainView hands one to LayerDragCallback.
 */
package ixvelio.app.magiccut.screen.editor.main.menu;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DraggingCallbackWrapper extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> callback;

    public DraggingCallbackWrapper(Function0<Unit> callback) {
        // Arity 0 matches the Function0 this implements.
        super(0);
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
