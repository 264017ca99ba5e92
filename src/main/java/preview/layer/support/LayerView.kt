package preview.layer.support

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.view.isVisible
import drawing.drawBitmap
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.model.LayerProperties
import kotlin.math.abs

/**
 * A view on the preview canvas that shows one layer. Its transform is kept in [initialInfo]:
 * centres are fractions of the parent (the canvas), the width on the canvas is
 * `imageWidth / aspectWidth` of the parent's width, rotation and scale are the view's own.
 *
 * A view either keeps its own [initialInfo] or overrides [transformInfo] and [setTransform]
 * (the default [initialInfo] goes through them).
 */
interface LayerView {
    val view: View
        get() = this as View

    val parentView: View
        get() = view.parent as View

    var initialInfo: LayerTransformInfo
        get() = transformInfo
        set(value) = setTransform(value)

    /** The transform as shown: rotation and scale from the view, the rest from [initialInfo]. */
    val transformInfo: LayerTransformInfo
        get() = initialInfo.copy(rotation = view.rotation, scaleX = view.scaleX, scaleY = view.scaleY)

    fun setTransform(transformInfo: LayerTransformInfo) {
        initialInfo = transformInfo
        applyRotation(transformInfo.rotation)
        applyScaleX(transformInfo.scaleX)
        applyScaleY(transformInfo.scaleY)
        // The width on the canvas may have changed; onLayout places the view again.
        view.requestLayout()
        val parent = view.parent as? View ?: return
        if (parent.width > 0) {
            applyX(transformInfo.centerX * parentView.width - view.width / 2f)
            applyY(transformInfo.centerY * parentView.height - view.height / 2f)
        }
    }

    fun applyX(value: Float) {
        view.x = value
    }

    fun applyY(value: Float) {
        view.y = value
    }

    fun applyScaleX(scale: Float) {
        view.scaleX = scale
    }

    fun applyScaleY(scale: Float) {
        view.scaleY = scale
    }

    fun applyRotation(rotation: Float) {
        view.rotation = rotation
    }

    /** Puts the view's left edge at [x] in its parent. */
    fun updateX(x: Float) = updateTranslationX(x - view.left)

    fun updateY(y: Float) = updateTranslationY(y - view.top)

    fun updateTranslationX(translationX: Float) = applyX(view.left + translationX)

    fun updateTranslationY(translationY: Float) = applyY(view.top + translationY)

    fun updateScaleX(scaleX: Float) = applyScaleX(scaleX)

    fun updateScaleY(scaleY: Float) = applyScaleY(scaleY)

    fun updateRotation(rotation: Float) = applyRotation(rotation)

    /** Stores the centre of a view whose left or top edge moved to [x] or [y]. */
    fun updateTranslation(x: Float? = null, y: Float? = null) {
        val parent = view.parent as? View ?: return
        if (parent.width == 0 || parent.height == 0) return
        val info = initialInfo
        val centerX = if (x != null) (x + view.width / 2f) / parentView.width else info.centerX
        val centerY = if (y != null) (y + view.height / 2f) / parentView.height else info.centerY
        // A position placed from the stored centre comes back with float noise: the stored one stays.
        initialInfo = info.copy(
            centerX = if (abs(centerX - info.centerX) * parentView.width < 0.01f) info.centerX else centerX,
            centerY = if (abs(centerY - info.centerY) * parentView.height < 0.01f) info.centerY else centerY,
        )
    }

    /** Same as [updateTranslation], for views whose position follows their own offset. */
    fun syncOffset(x: Float? = null, y: Float? = null) = updateTranslation(x, y)

    /** Places the view, laid out at [width] x [height], at its centre in the parent. */
    fun updateLayout(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        if (parentWidth == 0 || parentHeight == 0) return
        val info = initialInfo
        applyX(info.centerX * parentWidth - width / 2f)
        applyY(info.centerY * parentHeight - height / 2f)
    }

    /** Records the laid-out width against the full width as the layer's width, then places the view. */
    fun updateSize(containerWidth: Int, containerHeight: Int, fullWidth: Int, fullHeight: Int) {
        if (fullWidth == 0 || fullHeight == 0) return
        initialInfo = initialInfo.copy(imageWidth = containerWidth, aspectWidth = fullWidth)
        updateLayout(containerWidth, containerHeight, fullWidth, fullHeight)
    }

    /** Shows or hides the view; a locked layer is disabled. */
    fun applyProperties(properties: LayerProperties) {
        view.isVisible = properties.isShow
        view.isEnabled = !properties.isLocked
    }

    /** The view as drawn on screen, at its laid-out size. */
    fun captureBitmap(withBackground: Boolean): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(1, view.width), maxOf(1, view.height), Bitmap.Config.ARGB_8888)
        val background = view.background
        if (!withBackground) view.background = null
        view.draw(Canvas(bitmap))
        if (!withBackground) view.background = background
        return bitmap
    }

    /** Draws the layer on a canvas that stands for the whole picture. */
    suspend fun drawSuspend(canvas: Canvas) {
        val bitmap = captureBitmap(false)
        canvas.drawBitmap(bitmap, transformInfo)
        bitmap.recycle()
    }

    suspend fun capture(canvas: Canvas) = drawSuspend(canvas)
}
