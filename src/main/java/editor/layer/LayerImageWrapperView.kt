/*
 * A layer wrapper that loads an image layer's URI with Coil and passes the result to
 * setWrapperBitmap. setData stores the item, starts the asynchronous load in the view's scope, and
 * applies the saved transform and properties. The preview load is scaled to the screen width. When
 * drawing to a canvas wider than that bitmap, or before any bitmap exists, the image is reloaded
 * at the canvas width. It is then drawn over the shadow and outline views and recycled.
 */
package editor.layer

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import coroutine.ViewScope
import app.util.ImageUtils
import coil.Coil
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import app.editor.menu.ImageLayer
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import preview.layer.support.LayerWrapperView

class LayerImageWrapperView(
    context: Context
) : LayerWrapperView(context, null, 0) {

    /**
     * The export reload reads item.uri, so setData must run before any drawSuspend call.
     */
    lateinit var item: ImageLayer

    private fun setImageUri(imageLayer: ImageLayer) {
        ViewScope.of(this).launch {
            // The target resumes the continuation with the bitmap scaled to the screen width
            val bitmap = suspendCancellableCoroutine<Bitmap?> { continuation ->
                val request = ImageRequest.Builder(context)
                    .data(imageLayer.uri)
                    .precision(Precision.EXACT)
                    .scale(Scale.FILL)
                    .target(ScaledBitmapTarget(continuation, screenWidth, continuation))
                    .build()
                // enqueue returns at once, and the coroutine stays suspended until the target
                // resumes the continuation.
                Coil.imageLoader(context).enqueue(request)
            }
            // A null result leaves the current wrapper bitmap as it was.
            if (bitmap != null) {
                setWrapperBitmap(
                    bitmap = bitmap
                )
            }
        }
    }

    fun setData(layerItem: ImageLayer) {
        this.item = layerItem
        setImageUri(layerItem)
        setTransform(layerItem.transformInfo)
        applyProperties(layerItem.properties)
    }

    override suspend fun drawSuspend(canvas: Canvas) {
        val bitmap = bitmap
        // A 1080 px preview bitmap drawn to a 2160 px canvas takes the reload path instead of
        // being upscaled.
        if ((bitmap == null) || (canvas.width > bitmap.width)) {
            captureWithOriginBitmap(canvas)
            return
        }
        super.drawSuspend(canvas)
    }

    suspend fun captureWithOriginBitmap(canvas: Canvas) {
        val bitmap = suspendCancellableCoroutine<Bitmap?> { continuation ->
            val request = ImageRequest.Builder(context)
                .data(item.uri)
                .precision(Precision.EXACT)
                .scale(Scale.FILL)
                .target(ScaledBitmapTarget(continuation, canvas.width, continuation))
                .build()
            Coil.imageLoader(context).enqueue(request)
        }
        if (bitmap == null) return
        // Shadow and outline are drawn first, so the image lands on top of them.
        shadowView.drawSuspend(canvas)
        outlineView.drawSuspend(canvas)
        ImageUtils.drawLayer(canvas, bitmap, mainView.transformInfo)
        // The reloaded bitmap serves only this draw, so it is recycled right after.
        bitmap.recycle()
    }

    companion object {
        /**
         * Read once when the class loads, from the system display metrics.
         */
        private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    }
}
