/*
 * A layer wrapper that turns a text item into a bitmap and shows it as the layer. A throwaway
 * TextView resolves the item's size, colour, gravity and font style into pixel values and a
 * typeface, and these feed a TextPaint. The widest line sets the layout width, and a StaticLayout
 * is drawn into a bitmap of exactly its size. setData renders first, then applies the transform
 * with imageWidth set to the bitmap's width, then the properties.
 */
package editor.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.Gravity
import android.widget.TextView
import app.text.setStyle
import app.editor.menu.TextLayerItem
import preview.layer.support.LayerWrapperView
import ixvelio.app.magiccut.screen.editor.common.TextItem

class TextLayerView(
    context: Context
) : LayerWrapperView(context, null, 0) {

    lateinit var item: TextLayerItem

    fun renderText(
        textItem: TextItem
    ): Bitmap {
        val tempTextView = TextView(context)

        tempTextView.includeFontPadding = false
        tempTextView.text = textItem.text
        // This setter takes sp, and reading tempTextView.textSize back below yields pixels, so
        // both paints use the pixel size.
        tempTextView.textSize = textItem.textSize
        tempTextView.setTextColor(textItem.textColor)
        tempTextView.gravity = textItem.gravity
        tempTextView.setStyle(textItem.font, textItem.textStyle)

        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).also {
            it.textSize = tempTextView.textSize
            it.color = tempTextView.currentTextColor
        }

        // A second paint used only to measure line widths, since textPaint gets its typeface only
        // after measuring.
        val tempPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).also {
            it.textSize = tempTextView.textSize
            it.typeface = tempTextView.typeface
        }

        var maxWidth = 0

        tempTextView.text.split("\n").forEach {
            maxWidth = maxOf(maxWidth, tempPaint.measureText(it).toInt())
        }
        textPaint.typeface = tempTextView.typeface

        // Only the relative START and END values pick a side; plain LEFT, RIGHT or centre gravity
        // all fall through to centred alignment.
        val alignment = when (tempTextView.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
            Gravity.START -> Layout.Alignment.ALIGN_NORMAL
            Gravity.END -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_CENTER
        }
        val staticLayout = StaticLayout.Builder
            .obtain(
                textItem.text,
                0,
                textItem.text.length,
                textPaint,
                maxWidth,
            )
            .setAlignment(alignment)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .build()

        // The bitmap is exactly the layout's size, with no padding; empty text, whose layout is
        // 0 wide, gets a 1 px wide bitmap.
        val mainBitmap = staticLayout.run {
            Bitmap.createBitmap(maxOf(width, 1), height, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(mainBitmap)
        staticLayout.draw(canvas)
        // The same bitmap is returned so that setData can read its width.
        setWrapperBitmap(mainBitmap)
        return mainBitmap
    }

    override fun captureBitmap(withBackground: Boolean): Bitmap {
        // Always captures from the main view with the background, whatever value is passed in.
        return mainView.captureBitmap(true)
    }

    fun setData(layerItem: TextLayerItem) {
        this.item = layerItem
        val bitmap = renderText(layerItem.textStyle)
        // imageWidth is taken from the rendered bitmap, replacing the saved value.
        setTransform(
            layerItem.transformInfo.copy(imageWidth = bitmap.width)
        )
        applyProperties(layerItem.properties)
    }
}
