/*
 * Shows an editor background layer as either a solid color or a Coil-loaded image, and redraws the
 * same content onto a canvas for export. setData clears rotation, translation, scale, aspect
 * ratio, bitmap and color before applying a new item, then passes its transform info and
 * properties to setTransform and applyProperties. While aspectRatio is set, onMeasure oversizes
 * the view and setX and setY forward positions to syncOffset. Every layout also hands the view's
 * and the parent's sizes to updateSize. capture reads backgroundItem, so setData must run first or
 * the lateinit access throws.
 */
package ixvelio.app.magiccut.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.util.Size
import android.view.View
import coil.Coil
import com.google.android.material.imageview.ShapeableImageView
import drawing.drawBitmap
import imageload.ImageLoadListener
import kotlinx.coroutines.suspendCancellableCoroutine
import editor.layer.LayerBitmapTarget
import app.editor.menu.BackgroundMenuItem
import coil.request.ImageRequest
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import preview.layer.support.LayerView

class LayerBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ShapeableImageView(context, attrs), LayerView {

    override var initialInfo: LayerTransformInfo = LayerTransformInfo()

    fun setData(backgroundItem: BackgroundMenuItem) {
        rotation = 0f
        translationX = 0f
        translationY = 0f
        scaleX = 1f
        scaleY = 1f
        aspectRatio = null
        setImageBitmap(null)
        setBackgroundColor(Color.TRANSPARENT)
        this.backgroundItem = backgroundItem
        // A non-null color wins and imageUri is ignored; with neither set, the view stays
        // transparent and empty. The image is requested through Coil's enqueue and delivered to
        // LayerBitmapTarget.
        backgroundItem.color?.let { color ->
            setBackgroundColor(Color.parseColor(color))
        } ?: backgroundItem.imageUri?.let { uri ->
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context)
                    .data(uri)
                    .target(
                        LayerBitmapTarget(this)
                    ).build()
            )
        }
        setTransform(backgroundItem.transformInfo)
        applyProperties(backgroundItem.properties)
    }

    // Once an aspect ratio is set, grow the view so that it covers the given bounds at that ratio.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ratio = aspectRatio
        if (ratio != null) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = MeasureSpec.getSize(heightMeasureSpec)
            // Example with ratio 2: bounds of 1000x1000 give 1 < 2, so 2000x1000; bounds of
            // 3000x1000 give 3 >= 2, so 3000x1500. The result can exceed the measure spec.
            val size = if (width / height.toFloat() < ratio) {
                Size((height * ratio).toInt(), height)
            } else {
                Size(width, (width / ratio).toInt())
            }
            setMeasuredDimension(size.width, size.height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Without a View parent, updateSize is skipped.
        val container = parent as? View ?: return
        updateSize(
            containerWidth = right - left,
            containerHeight = bottom - top,
            fullWidth = container.width,
            fullHeight = container.height
        )
    }

    lateinit var backgroundItem: BackgroundMenuItem

    override suspend fun capture(canvas: Canvas) {
        val info = transformInfo
        backgroundItem.run {
            color?.let { color->
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.parseColor(color))
                canvas.drawBitmap(bitmap, info)
                bitmap.recycle()
            } ?: imageUri?.let { uri->
                val image = suspendCancellableCoroutine<Bitmap?> { continuation ->
                    val request = ImageRequest.Builder(context)
                        .data(uri)
                        .target(ImageLoadListener(continuation, continuation))
                        .build()
                    Coil.imageLoader(context).enqueue(request)
                } ?: return
                canvas.drawBitmap(image, info)
                image.recycle()
            }
        }
    }

    /**
     * Width-to-height ratio; null keeps normal measuring and turns off offset syncing. setData
     * resets it, so set it after setData.
     */
    var aspectRatio: Float? = null

    override fun setX(x: Float) {
        super.setX(x)
        if (aspectRatio == null) return
        syncOffset(x = x)
    }

    override fun setY(y: Float) {
        super.setY(y)
        if (aspectRatio == null) return
        syncOffset(y = y)
    }
}
