/*
 * A layer view that shows a bitmap scaled to its own width. It records rotation and scale changes
 * in initialInfo and passes X/Y changes to updateTranslation, so the LayerView defaults can
 * rebuild the layer's transform. Setting a bitmap recycles the previous one and triggers a new
 * measure and draw. onMeasure sizes the view from the spec width times imageWidth over aspectWidth
 * and keeps the bitmap's ratio. drawSuspend paints the same bitmap onto an export canvas with
 * ImageUtils.drawLayer, and detaching from the window recycles the bitmap.
 */
package editor.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.View
import app.util.ImageUtils
import preview.layer.support.LayerView
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.model.LayerProperties

class LayerImageView(
    context: Context
) : View(context, null, 0), LayerView {

    /**
     * Null until setImageBitmap is called; until then the view measures with the default rules and
     * draws nothing.
     */
    var bitmap = null as? Bitmap

    override var initialInfo = LayerTransformInfo()

    override fun applyProperties(properties: LayerProperties) {
        super.applyProperties(properties)
    }

    /**
     * Because view is this object, each apply call lands in the overriding setter below, so
     * initialInfo or the translation is updated as well.
     */
    override fun applyRotation(rotation: Float) {
        view.rotation = rotation
    }

    override fun applyScaleX(scale: Float) {
        view.scaleX = scale
    }

    override fun applyScaleY(scale: Float) {
        view.scaleY = scale
    }

    override fun applyX(value: Float) {
        view.x = value
    }

    override fun applyY(value: Float) {
        view.y = value
    }

    override val parentView: View
        get() = super.parentView

    override val view: View
        get() = this

    /**
     * Takes the interface's transform but replaces its imageWidth and aspectWidth with the values
     * held in initialInfo.
     */
    override val transformInfo: LayerTransformInfo
        get() = super.transformInfo
            .copy(imageWidth = initialInfo.imageWidth, aspectWidth = initialInfo.aspectWidth)

    override fun setRotation(rotation: Float) {
        super.setRotation(rotation)
        initialInfo = initialInfo.copy(rotation = rotation)
    }

    override fun setScaleX(scaleX: Float) {
        super.setScaleX(scaleX)
        initialInfo = initialInfo.copy(scaleX = scaleX)
    }

    override fun setScaleY(scaleY: Float) {
        super.setScaleY(scaleY)
        initialInfo = initialInfo.copy(scaleY = scaleY)
    }

    override fun setTransform(transformInfo: LayerTransformInfo) {
        return super.setTransform(transformInfo)
    }

    override fun setX(x: Float) {
        super.setX(x)
        updateTranslation(x = x)
    }

    override fun setY(y: Float) {
        super.setY(y)
        updateTranslation(y = y)
    }

    override fun updateTranslation(x: Float?, y: Float?) {
        super.updateTranslation(x, y)
    }

    override suspend fun drawSuspend(canvas: Canvas) {
        val transformInfo = transformInfo
        // Without a bitmap nothing is drawn onto the export canvas.
        val bitmap = bitmap ?: return
        ImageUtils.drawLayer(canvas, bitmap, transformInfo)
    }

    override fun captureBitmap(withBackground: Boolean): Bitmap {
        return super.captureBitmap(withBackground)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Frees the bitmap's pixels when the view leaves the window, and drops it: put back, the
        // view draws nothing until a new bitmap is set.
        bitmap?.recycle()
        bitmap = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = bitmap ?: return
        val matrix = Matrix()
        // Fits the bitmap to the view width; height scales by the same factor.
        val scale = width.toFloat() / bitmap.width.toFloat()
        // For example, a 540 px wide view and a 1080 px wide bitmap give a scale of 0.5.
        matrix.postScale(scale, scale)
        canvas.drawBitmap(bitmap, matrix, null)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Reports the laid-out size and the parent's current size to updateLayout after every
        // layout pass.
        updateLayout(
            width = right - left,
            height = bottom - top,
            parentWidth = parentView.width,
            parentHeight = parentView.height
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without a bitmap the default measurement applies.
        val bitmap = bitmap ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        // For example, a 1000 px spec, imageWidth 500 and aspectWidth 1000 give a width of 500 px.
        val width =
            (widthSize * initialInfo.imageWidth.toFloat() / initialInfo.aspectWidth).toInt()
        // Integer math keeps the bitmap's ratio: a 2000×1000 bitmap measured 500 px wide gets 250
        // px high.
        val height = bitmap.height * width / bitmap.width
        setMeasuredDimension(
            width,
            height
        )
    }

    /**
     * Recycles the previous bitmap first, so callers must not keep using it. requestLayout is
     * needed because onMeasure depends on the bitmap's size.
     */
    fun setImageBitmap(bitmapForLayer: Bitmap?) {
        bitmap?.recycle()
        bitmap = bitmapForLayer
        requestLayout()
        invalidate()
    }
}
