package base

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import viewmodel.BaseEditorViewModel

/**
 * The editor screens' base: each names its view model and can ask the user to confirm.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract val viewModel: BaseEditorViewModel

    fun showConfirmDialog(
        icon: Int,
        title: String,
        body: String,
        cancel: String,
        ok: String,
        onOk: () -> Unit,
        onCancel: () -> Unit
    ) {
        AlertDialog.Builder(this)
            .setIcon(icon)
            .setTitle(title)
            .setMessage(body)
            .setNegativeButton(cancel) { _, _ -> onCancel() }
            .setPositiveButton(ok) { _, _ -> onOk() }
            .show()
    }
}
