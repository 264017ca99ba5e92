package app.editor.menu

import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.common.TextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerProperties

/** Kotlin's named-argument copy for the Java TextLayerItem (import app.editor.menu.copy). */
fun TextLayerItem.copy(
    layerId: Int = this.layerId,
    textStyle: TextItem = this.textStyle,
    transformInfo: LayerTransformInfo = this.transformInfo,
    properties: LayerProperties = this.properties,
) = TextLayerItem(layerId, textStyle, transformInfo, properties)
