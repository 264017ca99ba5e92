package util

import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline

object OutlineUtils {
    /** The outline is off (LayerOutline.None; Default has the same values but is on). */
    @JvmStatic
    fun isOutlineOff(outline: LayerOutline) = outline.id == LayerOutline.None.id
}
