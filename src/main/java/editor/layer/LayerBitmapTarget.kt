/*
 * A Coil target that hands a loaded image to a LayerBackgroundView, setting the view's aspect
 * ratio from the bitmap before showing it; start and error events do nothing.
 */
package editor.layer

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target
import ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerBackgroundView

class LayerBitmapTarget(
    private val view: LayerBackgroundView,
) : Target {
    override fun onStart(placeholder: Drawable?) {

    }

    override fun onSuccess(result: Drawable) {
        // Copying gives the view its own immutable ARGB_8888 bitmap, separate from the one Coil
        // loaded.
        val bitmap = (result as BitmapDrawable).bitmap.copy(Bitmap.Config.ARGB_8888, false)
        // For example, a 1080×1920 image gives 0.5625.
        val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
        view.aspectRatio = aspectRatio
        view.setImageBitmap(bitmap)
        view.invalidate()
    }

    override fun onError(error: Drawable?) {

    }
}
