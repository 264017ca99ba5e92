package ixvelio.app.magiccut.screen.editor.main.menu.main

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyTouchHelper

/** Dragging a layer row: each step moves the layer in the list; the drop tells [onDropped]. */
class LayerDragCallback(
    private val controller: EditorMainMenuEpoxyController,
    private val onDropped: () -> Unit,
) : EpoxyTouchHelper.DragCallbacks<EpoxyModel<*>>() {

    override fun onModelMoved(fromPosition: Int, toPosition: Int, modelBeingMoved: EpoxyModel<*>, itemView: View) {
        controller.moveLayer(fromPosition, toPosition)
    }

    override fun onDragReleased(model: EpoxyModel<*>, itemView: View) {
        onDropped()
    }
}
