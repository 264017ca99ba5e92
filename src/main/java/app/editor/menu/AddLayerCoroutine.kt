/*
 * Scrolls the layer list to a given position after a short pause, with start launching that work
 * from the main view's scope.
 */
package app.editor.menu

import coroutine.ViewScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView

class AddLayerCoroutine(
    private val mainView: EditorMenuMainView,
    private val index: Int,
) {
    suspend fun run() {
        delay(100L)

        // index goes unchanged to scrollToPosition as the adapter position.
        mainView.binding.rcvLayer.scrollToPosition(index)
    }

    /** Runs [run] in the main view's scope. */
    fun start() {
        ViewScope.of(mainView).launch { run() }
    }
}
