package ixvelio.app.magiccut

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.net.Uri
import android.os.Looper
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Background
import ixvelio.app.magiccut.data.template.Concept
import ixvelio.app.magiccut.data.template.ConceptImage
import ixvelio.app.magiccut.data.template.Position
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/** Opens the editor under Robolectric the way the app does: a Template in the extra "data". */
object EditorTestSupport {

    /** A square 1000x1000 canvas, a blue background and two concept images, both labelled "Cat". */
    fun template() = Template(
        AspectRatio(1000, 1000),
        Background(color = "#3366FF"),
        listOf(
            Concept("Cat", ConceptImage(png("cat1", Color.RED), 400), Position(0f, 1f, PointF(0.3f, 0.3f))),
            Concept("Cat", ConceptImage(png("cat2", Color.GREEN), 400), Position(0f, 1f, PointF(0.7f, 0.7f))),
        ),
    )

    /** The created, started, resumed and visible editor, with its start-up work run. */
    fun open(template: Template = template()): ActivityController<NorneLixActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), NorneLixActivity::class.java)
            .putExtra("data", template)
        val controller = Robolectric.buildActivity(NorneLixActivity::class.java, intent).setup()
        idle()
        return controller
    }

    /** Runs the main looper through a second of clock (the editor delays selection by 100 ms). */
    fun idle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /** A small solid PNG in the cache folder; its file Uri as a string. */
    fun png(name: String, color: Int): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "$name.png")
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file).toString()
    }
}
