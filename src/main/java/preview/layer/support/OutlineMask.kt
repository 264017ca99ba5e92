package preview.layer.support

import android.graphics.Bitmap

/**
 * A layer's opaque pixels grown by [size] pixels (opaque where the outline covers, padded by
 * [size] on every side), kept so that other outline sizes start from it.
 */
class OutlineMask(val size: Int, val bitmap: Bitmap)
