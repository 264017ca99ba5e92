/*
 * Routes slider changes by kind. Kind 0 treats target as an outline sub-menu and sets the outline
 * size, and any other kind treats it as the remove-background fragment and forwards the value.
 */
package editor.submenu

import com.google.android.material.slider.BaseOnChangeListener
import com.google.android.material.slider.Slider
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuOutline
import ixvelio.app.magiccut.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class SliderListenerSwitch(
    private val target: Any,
    private val kind: Int,
) : BaseOnChangeListener<Slider> {

    override fun onValueChange(value: Slider, newValue: Float, fromUser: Boolean) {
        handleSliderChange(value, newValue, fromUser)
    }

    private fun handleSliderChange(value: Slider, newValue: Float, fromUser: Boolean) {
        when (kind) {
            0 -> {
                // The cast runs before the fromUser check, so a wrong target throws
                // ClassCastException even on changes made from code.
                val menu = target as EditorSubMenuOutline
                if (fromUser) {
                    val item = menu.item
                    menu.updateOutline(item.outline.copy(size = newValue.toInt()))
                }
            }

            else -> {
                // This branch forwards every change, including ones made from code, and 12.6f
                // arrives as 12.
                val fragment = target as RemoveBackgroundMainEditorFragment
                fragment.onSliderValueChanged(newValue.toInt())
            }
        }
    }
}
