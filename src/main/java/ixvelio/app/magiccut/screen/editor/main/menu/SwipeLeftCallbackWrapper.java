/*
 * Adapts the host's swipe listener into a Function1 over LayerItem that returns Unit.
 * EditorMenuMainView hands it to LayerSwipeCallback, and each invoke passes the swiped item on to
 * the stored callback.
 */
package ixvelio.app.magiccut.screen.editor.main.menu;

import app.editor.menu.LayerItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SwipeLeftCallbackWrapper extends Lambda<Unit> implements Function1<LayerItem, Unit> {
    public final Function1<LayerItem, Unit> callback;

    public SwipeLeftCallbackWrapper(Function1<? super LayerItem, Unit> callback) {
        super(1);
        // The cast only narrows the wildcard; any function accepting a LayerItem can be called
        // with one.
        this.callback = (Function1<LayerItem, Unit>) callback;
    }

    @Override
    public final Unit invoke(LayerItem layerItem) {
        // A null item is rejected here before the stored callback is reached.
        Intrinsics.checkNotNullParameter(layerItem, "it");
        this.callback.invoke(layerItem);
        return Unit.INSTANCE;
    }
}
