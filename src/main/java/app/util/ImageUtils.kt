package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import drawing.drawBitmap
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo

object ImageUtils {
    /** Draws a layer's bitmap on the picture's canvas at its transform (see drawing.drawBitmap). */
    @JvmStatic
    fun drawLayer(canvas: Canvas, bitmap: Bitmap, transformInfo: LayerTransformInfo) {
        canvas.drawBitmap(bitmap, transformInfo)
    }
}
