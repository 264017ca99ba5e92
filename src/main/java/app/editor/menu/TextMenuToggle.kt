package app.editor.menu

import android.view.View
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView

class TextMenuToggle(
    private val textView: EditorMenuTextView
) : (View) -> Unit {

    override fun invoke(v: View) {
        val item = textView.item
        // Flips the lock through copies, so textView.item itself is not modified here.
        val newItem = item.copy(
            properties = item.properties.copy(
                isLocked = !item.isLocked
            )
        )

        // Gọi callback để cập nhật dữ liệu
        textView.callback?.invoke(v, newItem)

        // Cập nhật giao diện theo trạng thái khóa của item hiện tại trong view
        textView.setItem(newItem)
    }
}
