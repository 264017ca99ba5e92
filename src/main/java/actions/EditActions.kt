package actions

import app.editor.menu.LayerItem
import enums.ChangeKind

/** Builds history entries. */
object EditActions {

    /**
     * code 1..5 is add, remove, transform, update, style; a set mask bit 4 or 8 leaves previous
     * or index at null.
     */
    @JvmStatic
    fun layerChange(layer: LayerItem?, code: Int, previous: LayerItem?, index: Int?, mask: Int) =
        EditAction.LayerChange(
            layer,
            ChangeKind.values()[code - 1],
            previous.takeIf { mask and 4 == 0 },
            index.takeIf { mask and 8 == 0 },
        )
}
