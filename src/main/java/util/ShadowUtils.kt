/*
 * Decides whether a layer's shadow is switched off by comparing its id with None's.
 */
package util

import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

object ShadowUtils {
    /** The shadow is off. */
    @JvmStatic
    fun isShadowOff(shadow: LayerShadow) = shadow.id == LayerShadow.None.id
}
