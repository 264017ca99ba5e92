/*
 * Wraps a one-argument Kotlin function as a Lambda, so a layer can be passed through code that
 * expects a Function1. Invoke forwards the layer unchanged and returns the callback's own result.
 */
package ixvelio.app.magiccut.screen.editor.main.menu;

import app.editor.menu.LayerItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Hands a layer list row's layer on to the menu's callback. */
public final class LayerClickCallback extends Lambda<Unit> implements Function1<LayerItem, Unit> {
    public final Function1<? super LayerItem, Unit> callback;

    /**
     * The 1 is the lambda's arity: invoke takes exactly one argument.
     */
    public LayerClickCallback(Function1<? super LayerItem, Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Unit invoke(LayerItem layerItem) {
        return this.callback.invoke(layerItem);
    }
}
