package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ixvelio.app.magiccut.R

/**
 * The save options for users without premium: save the picture, or upgrade to premium. The
 * "BUNDLE_SERVICE" argument names the screen that asks.
 */
class DownloadEnhanceImageFragment : DialogFragment() {

    interface Listener {
        fun onUpgradeRequested()
        fun onSaveRequested()
    }

    @JvmField
    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.save_options_title)
            .setMessage(R.string.save_options_body)
            .setPositiveButton(R.string.save_options_save) { _, _ -> listener?.onSaveRequested() }
            .setNeutralButton(R.string.save_options_upgrade) { _, _ -> listener?.onUpgradeRequested() }
            .create()

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
