/*
 * Holds one picture layer as an immutable data class. The uri and title are fixed at creation,
 * while LayerCopies replaces the transform and properties by copying. Each getter returns a stored
 * value or reads through properties, so a new properties object changes lock, visibility, outline
 * and shadow together.
 */
package app.editor.menu

import android.net.Uri
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerProperties
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

/**
 * An image layer for the menu and the preview. Like TextLayerItem, visibility, lock, outline and
 * shadow come from its properties.
 */
data class ImageLayer(
    val uri: Uri,
    private val title: String,
    private val layerId: Int,
    private val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    private val properties: LayerProperties = LayerProperties(),
) : LayerItem {
    override fun getLayerId() = layerId
    override fun getTitle() = title
    override fun getTransformInfo() = transformInfo
    override fun getProperties() = properties
    /**
     * Outline and shadow have no fields of their own and are read from properties on every call.
     */
    override fun getOutline(): LayerOutline = properties.outline
    override fun getShadow(): LayerShadow = properties.shadow
    override fun isLocked() = properties.isLocked
    override fun isVisible() = properties.isShow
}
