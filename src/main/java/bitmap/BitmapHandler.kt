/*
 * Saves a bitmap as a PNG under the app's pictures directory and returns a file URI to it.
 */
package bitmap

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import java.io.File

/** Writes composed pictures as PNG files into the app's pictures folder. */
class BitmapHandler(private val context: Context) {

    fun savePng(bitmap: Bitmap): Uri {
        // getExternalFilesDir returns null when external storage is unavailable, so a pictures
        // folder under the internal files directory is used instead.
        val folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: File(context.filesDir, Environment.DIRECTORY_PICTURES)
        folder.mkdirs()
        val file = File(folder, "magiccut_${System.currentTimeMillis()}.png")
        // use closes the stream even if compress throws; the quality argument is ignored for PNG,
        // which is lossless.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }
}
