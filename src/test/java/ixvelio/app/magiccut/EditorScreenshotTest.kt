package ixvelio.app.magiccut

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command: the editor on the sample template, drawn to target/editor.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EditorScreenshotTest {

    @Test
    fun editorShowsTheTemplatesBackgroundAndLayers() {
        val activity = EditorTestSupport.open().get()
        activity.preview.reset()
        EditorTestSupport.idle()
        val root = activity.window.decorView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screen))
        File("target").mkdirs()
        File("target/editor.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The sample's blue background, its red concept near the top left and its green one near
        // the bottom right, each sampled at its centre on the preview.
        val preview = activity.preview
        val at = IntArray(2).also { preview.getLocationInWindow(it) }
        fun pixel(fx: Float, fy: Float) =
            screen.getPixel(at[0] + (preview.width * fx).toInt(), at[1] + (preview.height * fy).toInt())
        assertEquals(Color.parseColor("#3366FF"), pixel(0.5f, 0.1f))
        assertEquals(Color.RED, pixel(0.3f, 0.3f))
        assertEquals(Color.GREEN, pixel(0.7f, 0.7f))
    }
}
