package app.editor.menu

import kotlinx.coroutines.delay
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView

class AddLayerCoroutine(
    private val mainView: EditorMenuMainView,
    private val index: Int,
) {
    suspend fun run() {
        // Waits 100 ms before scrolling. Cancelling the coroutine during the wait skips the
        // scroll.
        delay(100L)

        mainView.binding.layers.scrollToPosition(index)
    }
}
