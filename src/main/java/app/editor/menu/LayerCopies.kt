/*
 * Makes new layers from old ones by copying. withProperties builds a LayerProperties from either
 * the given values or the item's own, and withTransform swaps only the transform. Both go through
 * one private copy that dispatches on the concrete layer class.
 */
package app.editor.menu

import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerProperties
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

/** Copies of a layer with new properties or a new transform. */
object LayerCopies {

    /** Each set mask bit (1 locked, 2 visible, 4 shadow, 8 outline) keeps the item's value. */
    @JvmStatic
    fun withProperties(item: LayerItem, locked: Boolean?, visible: Boolean?, shadow: LayerShadow?, outline: LayerOutline?, mask: Int): LayerItem {
        // A clear mask bit takes the passed value and asserts it is non-null, so null with that
        // bit clear throws NullPointerException. For example, mask 3 keeps the item's lock and
        // visibility but requires non-null shadow and outline arguments.
        val properties = LayerProperties(
            if (mask and 1 != 0) item.isLocked else locked!!,
            if (mask and 2 != 0) item.isVisible else visible!!,
            if (mask and 4 != 0) item.shadow else shadow!!,
            if (mask and 8 != 0) item.outline else outline!!,
        )
        // The transform is carried over unchanged, so only the properties differ from the
        // original.
        return copy(item, item.transformInfo, properties)
    }

    @JvmStatic
    fun withTransform(item: LayerItem, transform: LayerTransformInfo) = copy(item, transform, item.properties)

    /**
     * Only ImageLayer, TextLayerItem and BackgroundMenuItem are handled, and any other LayerItem
     * throws IllegalStateException through error. TextLayerItem is copied with the extension copy
     * declared in this package.
     */
    private fun copy(item: LayerItem, transform: LayerTransformInfo, properties: LayerProperties): LayerItem =
        when (item) {
            is ImageLayer -> item.copy(transformInfo = transform, properties = properties)
            is TextLayerItem -> item.copy(transformInfo = transform, properties = properties)
            is BackgroundMenuItem -> item.copy(transformInfo = transform, properties = properties)
            else -> error("Illegal $item")
        }
}
