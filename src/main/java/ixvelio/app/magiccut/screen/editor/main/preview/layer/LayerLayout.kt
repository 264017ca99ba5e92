/*
 * Hosts editor layers as full-size child views and renders them into bitmaps. addLayer builds one
 * view per image or text item, sizes it MATCH_PARENT and gives it the layer's id, and throws
 * IllegalStateException for any other item type. scale links the on-screen size to an unscaled
 * full size: fullWidth and fullHeight divide by it, and onSizeChanged rescales it when the view is
 * resized proportionally. capture renders every visible LayerView child onto a bitmap of the
 * target ratio's size. captureForResize renders the visible wrapper layers, leaving out the
 * background, at the view's own size.
 */
package ixvelio.app.magiccut.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import editor.layer.LayerImageWrapperView
import editor.layer.TextLayerView
import app.editor.menu.ImageLayer
import app.editor.menu.LayerItem
import app.editor.menu.TextLayerItem
import app.editor.menu.copy
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import preview.layer.support.LayerView
import preview.layer.support.LayerWrapperView
import kotlin.math.abs

class LayerLayout(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Screen-to-full-size factor; with a width of 540 and a scale of 0.5, fullWidth is 1080.
     */
    var scale = 1f

    private val fullWidth get() = (width / scale).toInt()
    private val fullHeight get() = (height / scale).toInt()

    fun addLayer(layerItem: LayerItem) {
        when (layerItem) {
            is ImageLayer -> {
                val layerImageView = LayerImageWrapperView(context)
                addView(layerImageView)
                layerImageView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layerImageView.id = layerItem.layerId
                layerImageView.setData(layerItem)
            }

            is TextLayerItem -> {
                val textLayerView = TextLayerView(context)
                addView(textLayerView)
                textLayerView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                textLayerView.id = layerItem.layerId
                // The text view gets a copy whose aspectWidth is the layout's full width, so the
                // passed item is left unchanged; before the first layout that width is 0.
                textLayerView.setData(
                    layerItem.copy(
                        transformInfo = layerItem.transformInfo.copy(
                            aspectWidth = fullWidth
                        )
                    )
                )
            }

            else -> error("Illegal $layerItem")
        }
    }

    suspend fun capture(ratio: AspectRatio): Bitmap {
        return Bitmap.createBitmap(ratio.width, ratio.height, Bitmap.Config.ARGB_8888).also { bitmap ->
            val canvas = Canvas(bitmap)
            // The bitmap has the ratio's size, not the view's. Layers draw in child order, so
            // later children paint over earlier ones. Hidden children and views that are not
            // LayerView are skipped.
            children.filter { it.isVisible }.filterIsInstance<LayerView>().forEach {
                it.capture(canvas)
            }
        }
    }

    suspend fun captureForResize(): Bitmap {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
            val canvas = Canvas(bitmap)
            // backgroundView does a findViewById lookup on every access, which here means once per
            // visible child.
            children.filter { it.isVisible && it != backgroundView }
                .filterIsInstance<LayerWrapperView>().forEach {
                    it.capture(canvas)
                }
        }
    }

    val backgroundView: LayerBackgroundView get() = findViewById(R.id.preview_background)

    // Keep the scale in step when the view is resized without changing its aspect ratio.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: 1000x500 resized to 500x250 keeps ratio 2, so scale is halved. A first layout
        // (oldw 0) or a ratio shift of 0.01 or more leaves scale untouched.
        val deltaRatio = abs(w / h.toFloat() - oldw / oldh.toFloat())
        if (oldw != 0 && deltaRatio < 0.01) {
            scale *= w / oldw.toFloat()
        }
    }
}
