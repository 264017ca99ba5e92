package layer

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import colorpicker.ColorPickerDialog
import ixvelio.app.magiccut.customview.ColorEpoxyController

/** A menu's colour list: a swatch's colour, or the colour picker's, goes to [onColor]. */
class ColorCallbacks(
    private val onColor: (String) -> Unit,
    private val view: View,
) : ColorEpoxyController.Listener {

    override fun onColorSelected(color: String) = onColor(color)

    override fun onCustomClick() {
        // Without an AppCompatActivity host no dialog is shown.
        val host = view.context as? AppCompatActivity ?: return
        ColorPickerDialog.show(host.supportFragmentManager, host) { hex -> onColor("#$hex") }
    }
}
