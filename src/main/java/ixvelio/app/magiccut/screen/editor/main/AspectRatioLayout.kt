package ixvelio.app.magiccut.screen.editor.main

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ixvelio.app.magiccut.data.template.AspectRatio

/**
 * The preview's container: it takes the canvas ratio, as large as fits in the room it is given.
 */
class AspectRatioLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var aspectRatio: AspectRatio? = null
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ratio = aspectRatio?.ratio
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (ratio == null || width == 0 || height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val fitWidth = if (width.toFloat() / height > ratio) (height * ratio).toInt() else width
        val fitHeight = if (width.toFloat() / height > ratio) height else (width / ratio).toInt()
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(fitWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(fitHeight, MeasureSpec.EXACTLY)
        )
    }
}
