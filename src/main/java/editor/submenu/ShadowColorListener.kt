/*
 * Applies colour choices to the shadow of the sub-menu's current item. A palette pick is parsed
 * and written at once. A custom click opens a colour picker dialog, and its result first marks the
 * chosen swatch in the colour list and then updates the shadow.
 */
package editor.submenu

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import colorpicker.ColorPickerDialog
import util.ShadowUtils
import ixvelio.app.magiccut.customview.ColorEpoxyController
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuShadow

class ShadowColorListener(
    private val menu: EditorSubMenuShadow
) : ColorEpoxyController.Listener {

    override fun onColorSelected(color: String) {
        val item = menu.item
        // When the shadow is off, the pick is ignored.
        if (ShadowUtils.isShadowOff(item.shadow)) return

        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        val colorCode = Color.parseColor(color)
        menu.updateItemShadow(item.shadow.copy(color = colorCode))
    }

    override fun onCustomClick() {
        val item = menu.item
        if (ShadowUtils.isShadowOff(item.shadow)) return

        // Without an AppCompatActivity host no dialog is shown.
        val host = menu.context as? AppCompatActivity ?: return

        ColorPickerDialog.show(
            fragmentManager = host.supportFragmentManager,
            owner = host,
        ) { color ->
            val selectedColor = "#$color"
            // The dialog's value gets a # prefix before it is selected and parsed.
            EditorSubMenuShadow.colorEpoxyControllerOf(menu).setSelectedItem(colorCode = selectedColor)

            val colorCode = Color.parseColor(selectedColor)
            // menu.item is read again because this runs after the dialog returns.
            menu.updateItemShadow(menu.item.shadow.copy(color = colorCode))
        }
    }

}
