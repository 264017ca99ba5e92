/*
 * Creates a new EditorMainMenuEpoxyController each time it is invoked. EditorMenuMainView passes
 * the shared INSTANCE to LazyKt.lazy, so there it runs once per menu view.
 */
package ixvelio.app.magiccut.screen.editor.main.menu;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyController;

public final class LayerItemControllerFactory extends Lambda<EditorMainMenuEpoxyController> implements Function0<EditorMainMenuEpoxyController> {
    public static final LayerItemControllerFactory INSTANCE = new LayerItemControllerFactory();

    public LayerItemControllerFactory() {
        // Arity 0 matches the Function0 this implements.
        super(0);
    }

    @Override
    public final EditorMainMenuEpoxyController invoke() {
        return new EditorMainMenuEpoxyController();
    }
}
