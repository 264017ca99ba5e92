package editor.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * A Coil target that draws the loaded image into a new bitmap [width] pixels wide (height keeps
 * the image's ratio) and hands it to [continuation]; a failed load hands null to
 * [errorContinuation]. The bitmap is the caller's own, so it may be recycled.
 */
class ScaledBitmapTarget(
    private val continuation: Continuation<Bitmap?>,
    private val width: Int,
    private val errorContinuation: Continuation<Bitmap?>,
) : Target {
    override fun onSuccess(result: Drawable) {
        val height = maxOf(1, Math.round(width.toFloat() * result.intrinsicHeight / result.intrinsicWidth))
        val loaded = (result as? BitmapDrawable)?.bitmap
        val bitmap = if (loaded != null) {
            // A software copy: hardware bitmaps cannot be scaled or read, and Coil keeps the loaded one.
            val source = loaded.copy(Bitmap.Config.ARGB_8888, false)
            Bitmap.createScaledBitmap(source, width, height, true).also { if (it !== source) source.recycle() }
        } else {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                result.setBounds(0, 0, width, height)
                result.draw(Canvas(it))
            }
        }
        continuation.resume(bitmap)
    }

    override fun onError(error: Drawable?) {
        errorContinuation.resume(null)
    }
}
