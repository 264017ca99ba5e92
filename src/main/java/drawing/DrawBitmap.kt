package drawing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo

/**
 * Draws [bitmap] as a layer on a canvas that stands for the whole picture: centred at the
 * transform's centre (fractions of the canvas), `imageWidth / aspectWidth` of the canvas wide,
 * then scaled and rotated about its centre as the preview shows it.
 */
fun Canvas.drawBitmap(bitmap: Bitmap, info: LayerTransformInfo) {
    val fit = width * info.imageWidth / info.aspectWidth.toFloat() / bitmap.width
    val matrix = Matrix().apply {
        postTranslate(-bitmap.width / 2f, -bitmap.height / 2f)
        postScale(fit * info.scaleX, fit * info.scaleY)
        postRotate(info.rotation)
        postTranslate(info.centerX * width, info.centerY * height)
    }
    drawBitmap(bitmap, matrix, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
}
