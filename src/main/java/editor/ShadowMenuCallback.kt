package editor

import app.editor.menu.LayerItem
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity

/**
 * The shadow sub-menu's callback: applies the new item to the preview and the layer list, and
 * records it over the previous one so that undo brings the old shadow back.
 */
class ShadowMenuCallback(
    private val activity: NorneLixActivity
) : (LayerItem, LayerItem) -> Unit {

    override fun invoke(newItem: LayerItem, previousItem: LayerItem) {
        activity.applyLayerChange(newItem, previousItem, true)
    }
}
