/*
 * Draws a stroked rectangle just inside the view's bounds. setColor only changes the paint, so a
 * new colour appears at the next draw.
 */
package ixvelio.app.magiccut.screen.editor.main.preview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import graphics.GraphicsUtils

/** The frame drawn around the selected layer; its colour tells a locked layer (gray) apart. */
class BounderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = GraphicsUtils.dpToPx(2f).toFloat()
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the path, so insetting by half keeps it fully inside. For
        // example, a 4 px stroke on a 100×50 view draws from 2 to 98 across and from 2 to 48 down.
        val half = paint.strokeWidth / 2
        canvas.drawRect(half, half, width - half, height - half, paint)
    }
}
