package imageload

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * A Coil target that hands the loaded image, as a bitmap of its own, to [continuation], and null
 * to [errorContinuation] when loading fails.
 */
class ImageLoadListener(
    private val continuation: Continuation<Bitmap?>,
    private val errorContinuation: Continuation<Bitmap?>,
) : Target {
    override fun onSuccess(result: Drawable) {
        val bitmap = (result as BitmapDrawable).bitmap
        continuation.resume(bitmap.copy(Bitmap.Config.ARGB_8888, true))
    }

    override fun onError(error: Drawable?) {
        errorContinuation.resume(null)
    }
}
