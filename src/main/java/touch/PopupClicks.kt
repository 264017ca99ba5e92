package touch

import android.view.View
import android.widget.PopupWindow
import ixvelio.app.magiccut.screen.editor.main.preview.EditorPreviewView

/**
 * A click in a layer's "more" popup: closes the popup and hands the clicked item and the layer's
 * id to the preview's moreCallback, which acts by the item's id.
 */
abstract class PopupItemClick(
    private val preview: EditorPreviewView,
    private val layer: View,
    private val popup: PopupWindow,
) : (View) -> Unit {
    override fun invoke(clicked: View) {
        popup.dismiss()
        preview.moreCallback?.invoke(clicked, layer.id)
    }
}

class DuplicateClick(preview: EditorPreviewView, layer: View, popup: PopupWindow) : PopupItemClick(preview, layer, popup)

class DeleteClick(preview: EditorPreviewView, layer: View, popup: PopupWindow) : PopupItemClick(preview, layer, popup)

class BringFrontClick(preview: EditorPreviewView, layer: View, popup: PopupWindow) : PopupItemClick(preview, layer, popup)

class LockClick(preview: EditorPreviewView, layer: View, popup: PopupWindow) : PopupItemClick(preview, layer, popup)

class BringBackClick(preview: EditorPreviewView, layer: View, popup: PopupWindow) : PopupItemClick(preview, layer, popup)
