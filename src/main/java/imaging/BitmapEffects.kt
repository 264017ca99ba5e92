package imaging

import android.graphics.Bitmap
import android.graphics.Color
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import preview.layer.support.OutlineMask
import util.OutlineUtils
import kotlin.math.ceil

/**
 * Outline and shadow bitmaps of a layer. Each result is padded evenly on every side, so it shares
 * the layer's centre and its width relative to the layer's bitmap gives its width on the canvas.
 */
object BitmapEffects {
    /** A pixel at least this opaque belongs to the layer's shape. */
    private const val OPAQUE = 128

    /**
     * The layer's opaque pixels grown by the outline size in the outline colour, softened by its
     * blur; null without a source or with the outline off. [cached] (a mask no larger than the
     * size) is grown from instead of the source; a mask made here goes to [onCache].
     */
    @JvmStatic
    fun createOutlineBitmap(
        source: Bitmap?,
        outline: LayerOutline,
        cached: OutlineMask?,
        onCache: (OutlineMask) -> Unit,
    ): Bitmap? {
        if (source == null || OutlineUtils.isOutlineOff(outline)) return null
        val mask = if (cached != null && cached.size == outline.size) {
            cached
        } else {
            createOutlineMask(source, outline.size, cached).also(onCache)
        }
        val width = mask.bitmap.width
        val height = mask.bitmap.height
        val pixels = IntArray(width * height)
        mask.bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val alpha = IntArray(width * height) { Color.alpha(pixels[it]) }
        return coloured(blur(alpha, width, height, outline.blur), width + 2 * outline.blur, outline.color)
    }

    /** The mask of [source] grown by [size], grown further from [from] when one is given. */
    @JvmStatic
    fun createOutlineMask(source: Bitmap, size: Int, from: OutlineMask?): OutlineMask {
        val start = from?.bitmap ?: source
        val grow = size - (from?.size ?: 0)
        val inWidth = start.width
        val inHeight = start.height
        val pixels = IntArray(inWidth * inHeight)
        start.getPixels(pixels, 0, inWidth, 0, 0, inWidth, inHeight)
        val width = inWidth + 2 * grow
        val height = inHeight + 2 * grow
        // Squared distance to the nearest opaque pixel: 0 on the shape, "far" elsewhere
        val distance = DoubleArray(width * height) { FAR }
        for (y in 0 until inHeight) for (x in 0 until inWidth) {
            if (Color.alpha(pixels[y * inWidth + x]) >= OPAQUE) distance[(y + grow) * width + x + grow] = 0.0
        }
        distanceTransform(distance, width, height)
        val limit = grow.toDouble() * grow
        val mask = IntArray(width * height) { if (distance[it] <= limit) Color.BLACK else Color.TRANSPARENT }
        return OutlineMask(size, Bitmap.createBitmap(mask, width, height, Bitmap.Config.ARGB_8888))
    }

    /** A mutable copy of the layer's bitmap for the shadow to be made from. */
    @JvmStatic
    fun copyForShadow(bitmap: Bitmap): Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

    /** The silhouette of [bitmap] in [color] (its alpha is the intensity), blurred by [blurSize]. */
    @JvmStatic
    fun createShadowBitmap(blurSize: Int, color: Int, bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val alpha = IntArray(width * height) { Color.alpha(pixels[it]) * Color.alpha(color) / 255 }
        return coloured(blur(alpha, width, height, blurSize), width + 2 * blurSize, color)
    }

    private fun coloured(alpha: IntArray, width: Int, color: Int): Bitmap {
        val pixels = IntArray(alpha.size) {
            Color.argb(alpha[it], Color.red(color), Color.green(color), Color.blue(color))
        }
        return Bitmap.createBitmap(pixels, width, alpha.size / width, Bitmap.Config.ARGB_8888)
    }

    /**
     * Pads the alpha channel by [radius] on every side and blurs it with three box passes (close to
     * a Gaussian reaching about [radius]).
     */
    private fun blur(alpha: IntArray, width: Int, height: Int, radius: Int): IntArray {
        if (radius <= 0) return alpha
        val outWidth = width + 2 * radius
        val outHeight = height + 2 * radius
        var result = IntArray(outWidth * outHeight)
        for (y in 0 until height) alpha.copyInto(result, (y + radius) * outWidth + radius, y * width, (y + 1) * width)
        val pass = ceil(radius / 3.0).toInt()
        repeat(3) {
            result = boxBlur(result, outWidth, outHeight, pass, 1, outWidth)
            result = boxBlur(result, outHeight, outWidth, pass, outWidth, 1)
        }
        return result
    }

    /** A moving average of [radius] along lines of [length] cells [step] apart, lines [lineStep] apart. */
    private fun boxBlur(src: IntArray, length: Int, lines: Int, radius: Int, step: Int, lineStep: Int): IntArray {
        val out = IntArray(src.size)
        val window = 2 * radius + 1
        for (line in 0 until lines) {
            val base = line * lineStep
            var sum = 0
            for (i in 0..minOf(radius, length - 1)) sum += src[base + i * step]
            for (i in 0 until length) {
                out[base + i * step] = sum / window
                if (i + radius + 1 < length) sum += src[base + (i + radius + 1) * step]
                if (i - radius >= 0) sum -= src[base + (i - radius) * step]
            }
        }
        return out
    }

    private const val FAR = 1e20

    /** Exact squared Euclidean distance transform, in place (Felzenszwalb and Huttenlocher). */
    private fun distanceTransform(grid: DoubleArray, width: Int, height: Int) {
        val size = maxOf(width, height)
        val f = DoubleArray(size)
        val d = DoubleArray(size)
        val v = IntArray(size)
        val z = DoubleArray(size + 1)
        for (x in 0 until width) {
            for (y in 0 until height) f[y] = grid[y * width + x]
            transform1d(f, height, d, v, z)
            for (y in 0 until height) grid[y * width + x] = d[y]
        }
        for (y in 0 until height) {
            for (x in 0 until width) f[x] = grid[y * width + x]
            transform1d(f, width, d, v, z)
            for (x in 0 until width) grid[y * width + x] = d[x]
        }
    }

    private fun transform1d(f: DoubleArray, n: Int, d: DoubleArray, v: IntArray, z: DoubleArray) {
        var k = 0
        v[0] = 0
        z[0] = -Double.MAX_VALUE
        z[1] = Double.MAX_VALUE
        for (q in 1 until n) {
            var s = intersection(f, q, v[k])
            while (s <= z[k]) {
                k--
                s = intersection(f, q, v[k])
            }
            k++
            v[k] = q
            z[k] = s
            z[k + 1] = Double.MAX_VALUE
        }
        k = 0
        for (q in 0 until n) {
            while (z[k + 1] < q) k++
            val p = v[k]
            d[q] = (q - p).toDouble() * (q - p) + f[p]
        }
    }

    /** Where the parabolas rooted at q and p cross. */
    private fun intersection(f: DoubleArray, q: Int, p: Int) =
        ((f[q] + q.toDouble() * q) - (f[p] + p.toDouble() * p)) / (2.0 * q - 2.0 * p)
}
