package ixvelio.app.magiccut.screen.editor.main.menu;

import gg.a_2;

import hg.k_2;

import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyController;

/**
 * INSTANCE is shared, but invoke returns a new controller on every call, so callers get separate
 * controllers.
 */
public final class LayerItemControllerFactory extends k_2 implements a_2<EditorMainMenuEpoxyController> {
    public static final LayerItemControllerFactory INSTANCE = new LayerItemControllerFactory();

    public LayerItemControllerFactory() {
        super(0);
    }

    @Override
    public final EditorMainMenuEpoxyController invoke() {
        return new EditorMainMenuEpoxyController();
    }
}
