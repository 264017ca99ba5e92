package ixvelio.app.magiccut.screen.removebg.editor

import androidx.fragment.app.Fragment

/**
 * The background-removal editor screen, with only what the code calls: its slider sets the brush
 * size.
 */
class RemoveBackgroundMainEditorFragment : Fragment() {

    var brushSize = 0
        private set

    fun onSliderValueChanged(size: Int) {
        brushSize = size
    }
}
