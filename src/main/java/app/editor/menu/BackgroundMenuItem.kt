package app.editor.menu

import android.net.Uri
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerProperties
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

/**
 * The background layer: a colour ("#RRGGBB") or an image; the colour wins when both are set.
 * With neither, the preview keeps the template background that it loaded.
 */
data class BackgroundMenuItem(
    private val title: String,
    private val layerId: Int,
    val color: String? = null,
    val imageUri: Uri? = null,
    private val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    private val properties: LayerProperties = LayerProperties(),
) : LayerItem {
    override fun getLayerId() = layerId
    override fun getTitle() = title
    override fun getTransformInfo() = transformInfo
    override fun getProperties() = properties
    override fun getOutline(): LayerOutline = properties.outline
    override fun getShadow(): LayerShadow = properties.shadow
    override fun isLocked() = properties.isLocked
    override fun isVisible() = properties.isShow
}
