package touch

import android.graphics.Matrix
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import ixvelio.app.magiccut.screen.editor.main.preview.EditorPreviewView
import preview.layer.support.LayerWrapperView

/**
 * What the preview's touch surface does besides transforming: a single tap drops the pending
 * restore of the selection frame ([clear]) and hands the topmost visible layer under the finger,
 * or else the background, to the preview's onSingleTapListener.
 */
class TouchCallbacks(
    private val clear: () -> Unit,
    private val preview: EditorPreviewView,
) {
    fun onSingleTap(x: Float, y: Float) {
        clear()
        val container = preview.binding.layerContainer
        val touchView = preview.binding.touchView
        // The touch point in the layer container's coordinates
        val px = x + touchView.x - container.x
        val py = y + touchView.y - container.y
        val background = container.backgroundView
        val layer = container.children.toList().asReversed().firstOrNull { child ->
            child != background && child.isVisible &&
                ((child as? LayerWrapperView)?.mainView ?: child).contains(px - child.x, py - child.y)
        }
        preview.onSingleTapListener?.invoke(layer ?: background)
    }

    /** Whether a point in the parent's coordinates falls on the view as drawn (moved, scaled, turned). */
    private fun View.contains(x: Float, y: Float): Boolean {
        val point = floatArrayOf(x - left, y - top)
        val inverse = Matrix()
        if (!matrix.invert(inverse)) return false
        inverse.mapPoints(point)
        return point[0] in 0f..width.toFloat() && point[1] in 0f..height.toFloat()
    }
}
