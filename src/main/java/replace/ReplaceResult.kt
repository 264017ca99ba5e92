package replace

import android.net.Uri

/** The picture (after background removal) that replaces an image layer's picture. */
data class ReplaceResult(val uri: Uri)
