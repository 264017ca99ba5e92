package actions

import app.editor.menu.LayerItem
import enums.ChangeKind

/** One entry of the edit history (EditHistory) that undo and redo walk. */
sealed class EditAction {

    /**
     * A change of one layer: layer is the state after it, previous the state before it (update,
     * transform, style), index the layer's place in the list (add, remove).
     */
    class LayerChange(
        @JvmField val layer: LayerItem?,
        @JvmField val kind: ChangeKind,
        @JvmField val previous: LayerItem?,
        @JvmField val index: Int?,
    ) : EditAction()

    /** The whole layer list at one time. */
    class Snapshot(@JvmField val state: List<LayerItem>) : EditAction()
}
