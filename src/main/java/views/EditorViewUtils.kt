package views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.text.setStyle
import coil.Coil
import coil.request.ImageRequest
import graphics.GraphicsUtils
import kotlin.math.abs
import preview.layer.support.LayerView

/**
 * Alignment guides of a layer's main view against its parent (edges and centres of the scaled,
 * unrotated box, as the preview's snapping computes them), rotation snap, thumbnails and text style.
 */
object EditorViewUtils {
    private fun near(a: Float, b: Float) = abs(a - b) <= GraphicsUtils.dpToPx(6f)
    private fun halfWidth(view: View) = abs(view.scaleX) * view.width / 2f
    private fun halfHeight(view: View) = abs(view.scaleY) * view.height / 2f
    private fun centerX(view: View) = view.x + view.width / 2f
    private fun centerY(view: View) = view.y + view.height / 2f

    /** Start edge at the parent's start. */
    @JvmStatic
    fun isAtStart(view: View) = near(centerX(view) - halfWidth(view), 0f)

    /** End edge at the parent's end. */
    @JvmStatic
    fun isAtEnd(view: View, parent: View) = near(centerX(view) + halfWidth(view), parent.width.toFloat())

    /** Horizontal centre at the parent's centre. */
    @JvmStatic
    fun isCenteredHorizontally(view: View, parent: View) = near(centerX(view), parent.width / 2f)

    /** Top edge at the parent's top. */
    @JvmStatic
    fun isAtTop(view: View) = near(centerY(view) - halfHeight(view), 0f)

    /** Bottom edge at the parent's bottom. */
    @JvmStatic
    fun isAtBottom(view: View, parent: View) = near(centerY(view) + halfHeight(view), parent.height.toFloat())

    /** Vertical centre at the parent's centre. */
    @JvmStatic
    fun isCenteredVertically(view: View, parent: View) = near(centerY(view), parent.height / 2f)

    /** A layer's rotation: a wrapper's is its main view's. */
    private fun rotation(view: View) = (view as? LayerView)?.transformInfo?.rotation ?: view.rotation

    /** Rotation within half a degree of 0, 90 or 180 (either sign). */
    @JvmStatic
    fun isRotationSnapped(view: View): Boolean {
        val r = abs(rotation(view)) % 90f
        return r <= 0.5f || r >= 89.5f
    }

    /** The layer is turned sideways (nearer 90 than 0 or 180), so its axes are swapped on screen. */
    @JvmStatic
    fun isSideways(view: View): Boolean {
        val r = abs(rotation(view)) % 180f
        return r > 45f && r < 135f
    }

    /** Shows a thumbnail: the colour ("#RRGGBB") when given, else the image. */
    @JvmStatic
    fun showThumbnail(imageView: ImageView, color: String?, uri: Any?) {
        if (color != null) {
            imageView.setImageDrawable(ColorDrawable(Color.parseColor(color)))
        } else if (uri != null) {
            Coil.imageLoader(imageView.context)
                .enqueue(ImageRequest.Builder(imageView.context).data(uri).target(imageView).build())
        } else {
            imageView.setImageDrawable(null)
        }
    }

    /** The text style of app.text.setStyle. */
    @JvmStatic
    fun setTextStyle(textView: TextView, font: Int, style: Int?) = textView.setStyle(font, style)
}
