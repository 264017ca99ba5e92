package colorpicker

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ixvelio.app.magiccut.R

/**
 * The app's one colour dialog: the user types a colour as RRGGBB and OK answers it, without '#'
 * and in upper case. Anything that is not six hex digits answers nothing.
 */
class ColorPickerDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        input.id = R.id.color_picker_input
        input.setHint(R.string.color_picker_hint)
        input.filters = arrayOf(InputFilter.LengthFilter(7))
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.color_picker_title)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val hex = input.text.toString().trim().removePrefix("#")
                if (HEX.matches(hex)) {
                    parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(KEY_HEX to hex.uppercase()))
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val REQUEST_KEY = "color_picker"
        private const val KEY_HEX = "hex"
        private val HEX = Regex("[0-9a-fA-F]{6}")

        /** Shows the dialog; [onHex] hears the picked colour while [owner] is at least started. */
        fun show(fragmentManager: FragmentManager, owner: LifecycleOwner, onHex: (String) -> Unit) {
            fragmentManager.setFragmentResultListener(REQUEST_KEY, owner) { _, result ->
                onHex(result.getString(KEY_HEX)!!)
            }
            ColorPickerDialog().show(fragmentManager, REQUEST_KEY)
        }
    }
}
