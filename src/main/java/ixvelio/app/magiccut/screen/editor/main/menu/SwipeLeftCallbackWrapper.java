package ixvelio.app.magiccut.screen.editor.main.menu;

import app.editor.menu.LayerItem;

import gg.l_2;

import hg.j_2;
import hg.k_2;

import vf.n;

public final class SwipeLeftCallbackWrapper extends k_2 implements l_2<LayerItem, n> {
    public final l_2<LayerItem, n> callback;

    public SwipeLeftCallbackWrapper(l_2<? super LayerItem, n> callback) {
        super(1);
        // This unchecked cast only narrows the wildcard. A callback taking a supertype of
        // LayerItem still accepts every LayerItem passed to invoke.
        this.callback = (l_2<LayerItem, n>) callback;
    }

    @Override
    public final n invoke(LayerItem layerItem) {
        j_2.f(layerItem, "it");
        this.callback.invoke(layerItem);
        return n.a;
    }
}
