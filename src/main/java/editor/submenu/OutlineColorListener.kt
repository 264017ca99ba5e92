/*
 * Applies colour choices to the outline of the sub-menu's current item. A palette pick is parsed
 * and written at once. A custom click opens a colour picker dialog, and its result first marks the
 * chosen swatch in the colour list and then updates the outline.
 */
package editor.submenu

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import util.OutlineUtils
import colorpicker.ColorPickerDialog
import ixvelio.app.magiccut.customview.ColorEpoxyController
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuOutline

class OutlineColorListener(
    private val menu: EditorSubMenuOutline
) : ColorEpoxyController.Listener {

    override fun onColorSelected(color: String) {
        val item = menu.item
        // An outline that is off ignores colour picks.
        if (OutlineUtils.isOutlineOff(item.outline)) return

        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        val colorCode = Color.parseColor(color)
        menu.updateOutline(
            item.outline.copy(color = colorCode)
        )
    }

    override fun onCustomClick() {
        val item = menu.item
        if (OutlineUtils.isOutlineOff(item.outline)) return

        // Without an AppCompatActivity host no dialog is shown.
        val host = menu.context as? AppCompatActivity ?: return

        ColorPickerDialog.show(
            fragmentManager = host.supportFragmentManager,
            owner = host,
        ) { color ->
            val selectedColor = "#$color"
            // The dialog's value gets a # prefix before it is selected in the list and parsed.
            EditorSubMenuOutline.colorEpoxyControllerOf(menu).setSelectedItem(colorCode = selectedColor)

            val colorCode = Color.parseColor(selectedColor)
            // menu.item is read again rather than reusing item, because this callback runs after
            // the dialog returns.
            menu.updateOutline(
                menu.item.outline.copy(color = colorCode)
            )
        }
    }

}
