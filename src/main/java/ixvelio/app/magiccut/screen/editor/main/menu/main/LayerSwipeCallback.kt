/*
 * Passes a completed swipe on as if the row had been clicked. The swipe's position, direction,
 * view and model go to a MainMenuClickListener, which wraps onSwiped in a LayerClickCallback.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main

import android.view.View
import app.editor.menu.LayerItem
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyTouchHelper
import ixvelio.app.magiccut.screen.editor.main.menu.LayerClickCallback

/** Swiping a layer row away hands the row's layer on (through MainMenuClickListener). */
class LayerSwipeCallback(onSwiped: (LayerItem) -> Unit) : EpoxyTouchHelper.SwipeCallbacks<EpoxyModel<*>>() {

    /**
     * Built once for each callback; every swipe reuses the same chain.
     */
    private val listener = MainMenuClickListener(LayerClickCallback(onSwiped))

    override fun onSwipeCompleted(model: EpoxyModel<*>, itemView: View, position: Int, direction: Int) {
        // The swipe direction is passed as the second argument.
        listener.onModelClicked(position, direction, itemView, model)
    }
}
