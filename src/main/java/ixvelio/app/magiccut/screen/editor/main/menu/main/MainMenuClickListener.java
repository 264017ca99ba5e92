/*
 * Routes clicks on main menu rows to a layer callback. Epoxy reports the clicked model, and
 * onModelClicked takes the layer out of image and text models and passes it to the stored
 * function.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main;

import android.view.View;

import callbacks.ModelClickCallback;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.editor.menu.ImageLayer;
import app.editor.menu.LayerItem;
import app.editor.menu.TextLayerItem;

import ixvelio.app.magiccut.screen.editor.main.menu.LayerClickCallback;

public final class MainMenuClickListener extends ModelClickCallback {

    /**
     * The LayerClickCallback given to the constructor, held as a Function1 over LayerItem.
     */
    public final Function1<LayerItem, Unit> callback;

    public MainMenuClickListener(LayerClickCallback layerClickCallback) {
        super();
        this.callback = layerClickCallback;
    }

    // Forwards the layer of the clicked image or text model
    @Override
    public final void onModelClicked(int position, int otherPosition, View view, EpoxyModel model) {
        Function1<LayerItem, Unit> callback = this.callback;
        // Any other model type, such as the background row, gets no callback; the positions and
        // the view are not used.
        if (model instanceof ImageItemViewModel) {
            ImageLayer imageLayer = ((ImageItemViewModel) model).item;
            callback.invoke(imageLayer);
        } else if (model instanceof TextItemViewModel) {
            TextLayerItem textLayerItem = ((TextItemViewModel) model).item;
            callback.invoke(textLayerItem);
        }
    }
}
