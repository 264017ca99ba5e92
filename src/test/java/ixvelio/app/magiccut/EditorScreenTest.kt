/*
 * Robolectric tests open the editor on a test template and drive it through its own views: button
 * clicks, the text editor fragment, list rows, dialogs, and result-returning screens that are
 * either answered by hand or run for real. Each test then checks the layer list, the preview's
 * layer transforms, the background colour and which menu is visible. Every helper idles after
 * acting, so posted work runs before the assertions. Started screens must be answered in the order
 * the editor started them, because nextStartedActivityForResult takes them off the shadow's queue.
 */
package ixvelio.app.magiccut

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.editor.menu.BackgroundMenuItem
import app.editor.menu.ImageLayer
import app.editor.menu.TextLayerItem
import ixvelio.app.magiccut.EditorTestSupport.idle
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.screen.editor.addtext.AddTextFragment
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity
import ixvelio.app.magiccut.screen.editor.resize.ResizeActivity
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingBackgroundActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The editor screen's wiring and the screens it opens, run from the editor. */
@RunWith(RobolectricTestRunner::class)
class EditorScreenTest {

    /**
     * performClick alone is not enough; idle() lets any work the click posts run before the caller
     * asserts.
     */
    private fun NorneLixActivity.click(view: View) {
        view.performClick()
        idle()
    }

    /** Types into the open text editor and confirms. */
    private fun NorneLixActivity.answerTextEditor(text: String) {
        // last() picks the most recently attached AddTextFragment when more than one is in the
        // manager.
        val editor = supportFragmentManager.fragments.filterIsInstance<AddTextFragment>().last()
        editor.requireView().findViewById<EditText>(R.id.et_text).setText(text)
        click(editor.requireView().findViewById(R.id.btn_done))
    }

    /** Answers the activity's last launched screen with resultCode and data. */
    private fun NorneLixActivity.answer(resultCode: Int, data: Intent?): Intent {
        // Takes the next pending start-for-result and delivers the answer for that same intent, so
        // the editor's matching callback runs. The intent is returned so the caller can check what
        // was sent.
        val started = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(started.intent, resultCode, data)
        idle()
        return started.intent
    }

    /** Runs a screen for real on the intent that the editor started, and hands its result back. */
    private fun NorneLixActivity.runStarted(screen: Class<out Activity>, act: (Activity) -> Unit = {}): Intent {
        val started = shadowOf(this).nextStartedActivityForResult
        // Fails early if the editor started a different screen than the one expected.
        assertEquals(screen.name, started.intent.component!!.className)
        // setup() takes the real screen through its creation lifecycle with the editor's intent.
        // act plays the user. If act sets nothing, the screen's result stays the platform default,
        // RESULT_CANCELED with no data, and that is what the editor receives.
        val opened = Robolectric.buildActivity(screen, started.intent).setup().get()
        act(opened)
        shadowOf(this).receiveResult(started.intent, shadowOf(opened).resultCode, shadowOf(opened).resultIntent)
        idle()
        return started.intent
    }

    /** The image picker screen run for real on the system picker's answer. */
    private fun NorneLixActivity.pick(uri: Uri) = runStarted(ImagePickerActivity::class.java) { picker ->
        val system = shadowOf(picker).nextStartedActivityForResult
        // The picker screen is expected to open the system content chooser. The test answers it
        // with uri, and the picker's own result then flows back to the editor through runStarted.
        assertEquals(Intent.ACTION_GET_CONTENT, system.intent.action)
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun RecyclerView.clickRow(index: Int) {
        // Rows get view holders only after layout, so the list is measured and laid out at
        // 1000x200 first. A row index outside that area has no holder, and the !! throws.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 200)
        findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
    }

    /**
     * The cast holds only while the preview background is a plain colour drawable.
     */
    private fun NorneLixActivity.backgroundColor() =
        (preview.findViewById<View>(R.id.preview_background).background as ColorDrawable).color

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun NorneLixActivity.addText(text: String): TextLayerItem {
        click(binding.menuMain.binding.btnAddText)
        answerTextEditor(text)
        // The new text layer is expected first in layers, as the inserted image is in the insert
        // test.
        return layers.first() as TextLayerItem
    }

    @Test
    fun opensOnTheTemplate() {
        val activity = EditorTestSupport.open().get()
        val container = activity.binding.layerPreviewContainer
        // The template opens with a square canvas; the 2-pixel delta allows for layout rounding.
        assertEquals(container.width.toFloat(), container.height.toFloat(), 2f)
        assertEquals(listOf("Cat 2", "Cat"), activity.layers.map { it.title })
        activity.layers.forEach { assertNotNull(activity.preview.getLayerTransformInfo(it.layerId)) }
        assertEquals(Color.parseColor("#3366FF"), activity.backgroundColor())
        // Undo is expected to be enabled right after opening, with nothing yet to redo.
        assertTrue(activity.binding.undo.isEnabled)
        assertFalse(activity.binding.redo.isEnabled)
    }

    @Test
    fun addTextAddsALayerAndBlankTextNothing() {
        val activity = EditorTestSupport.open().get()
        val text = activity.addText("Hello")
        assertEquals("Hello", text.textStyle.text)
        assertEquals(3, activity.layers.size)
        assertNotNull(activity.preview.getLayerTransformInfo(text.layerId))
        assertEquals(View.VISIBLE, activity.binding.menuText.visibility)

        activity.click(activity.binding.menuMain.binding.btnAddText)
        // Whitespace-only text counts as blank, so no layer is added and the count stays 3.
        activity.answerTextEditor("  ")
        assertEquals(3, activity.layers.size)
    }

    @Test
    fun textMenuEditsTheLayerAndBlankTextRemovesIt() {
        val activity = EditorTestSupport.open().get()
        val id = activity.addText("Hello").layerId
        fun text() = activity.findLayerById(id) as TextLayerItem
        val menu = activity.binding.menuText.binding

        activity.click(menu.optionEditText)
        activity.answerTextEditor("Bye")
        assertEquals("Bye", text().textStyle.text)

        activity.click(menu.optionAlignment)
        // A single alignment click is expected to move the new text to Gravity.END.
        assertEquals(Gravity.END, text().textStyle.gravity)

        // Row 4 is expected to be #FA3232. Row 0 opens the custom colour dialog instead, which is
        // answered below with a hex code typed without '#'.
        menu.rvColor.clickRow(4)
        assertEquals(Color.parseColor("#FA3232"), text().textStyle.textColor)

        menu.rvColor.clickRow(0)
        latestDialog().findViewById<EditText>(R.id.color_picker_input)!!.setText("123456")
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Color.parseColor("#123456"), text().textStyle.textColor)

        activity.click(menu.optionEditText)
        // Emptying the text removes the layer itself, including its transform info in the preview.
        activity.answerTextEditor("")
        assertEquals(2, activity.layers.size)
        assertEquals(null, activity.preview.getLayerTransformInfo(id))
    }

    @Test
    fun insertAddsThePickedImageThroughBackgroundRemoval() {
        val activity = EditorTestSupport.open().get()
        val uri = Uri.parse(EditorTestSupport.png("picked", Color.YELLOW))
        activity.click(activity.binding.menuMain.binding.btnInsert)
        // Insert goes through the picker, then background removal, which receives the picked URI
        // as its data. The removal screen runs without interaction, and the new layer still
        // carries the picked URI.
        activity.pick(uri)
        val removal = activity.runStarted(RemovingBackgroundActivity::class.java)
        assertEquals(uri, removal.data)

        val added = activity.layers.first() as ImageLayer
        assertEquals(uri, added.uri)
        assertEquals(3, activity.layers.size)
        assertNotNull(activity.preview.getLayerTransformInfo(added.layerId))
        assertEquals(View.VISIBLE, activity.binding.menuImage.visibility)
    }

    @Test
    fun cancelledPickAddsNothing() {
        val activity = EditorTestSupport.open().get()
        activity.click(activity.binding.menuMain.binding.btnInsert)
        // Only the first hop is answered, with a cancel and no data, and the two template layers
        // must stay as they are.
        activity.answer(Activity.RESULT_CANCELED, null)
        assertEquals(2, activity.layers.size)
    }

    @Test
    fun replaceImageAndBackground() {
        val activity = EditorTestSupport.open().get()
        val image = activity.layers.first()
        // With an image layer selected, the image menu's Replace runs the same picker and removal
        // chain as insert.
        activity.selectLayer(image.layerId, false)
        idle()
        val uri = Uri.parse(EditorTestSupport.png("replacement", Color.MAGENTA))
        activity.click(activity.binding.menuImage.binding.btnReplace)
        activity.pick(uri)
        activity.runStarted(RemovingBackgroundActivity::class.java)
        assertEquals(uri, (activity.findLayerById(image.layerId) as ImageLayer).uri)

        val background = activity.layerController.backgroundItem
        activity.selectLayer(background.layerId, false)
        idle()
        val menu = activity.binding.menuBackground.binding
        // The background's Replace uses the picker alone, with no removal screen, so its image URI
        // comes straight from the pick.
        activity.click(menu.btnReplace)
        activity.pick(uri)
        assertEquals(uri, activity.layerController.backgroundItem.imageUri)

        menu.rvColor.clickRow(4)
        assertEquals("#FA3232", activity.layerController.backgroundItem.color)

        activity.click(menu.optionDelete)
        // Delete asks first. After the positive button, the background resets to a
        // BackgroundMenuItem with no colour or image, and the template's #3366FF shows again.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val reset = activity.layerController.backgroundItem as BackgroundMenuItem
        assertEquals(null, reset.color)
        assertEquals(null, reset.imageUri)
        assertEquals(Color.parseColor("#3366FF"), activity.backgroundColor())
    }

    @Test
    fun resizeFillAndFitMoveAndScaleTheLayers() {
        // Each mode opens a fresh editor, so the FIT run starts from the template and not from the
        // FILL run's result.
        for ((choice, type) in listOf(R.id.type_fill to "FILL", R.id.type_fit to "FIT")) {
            val activity = EditorTestSupport.open().get()
            val before = activity.layers.associate { it.layerId to activity.preview.getLayerTransformInfo(it.layerId)!! }
            activity.click(activity.binding.menuMain.binding.btnResize)
            activity.runStarted(ResizeActivity::class.java) { screen ->
                screen.findViewById<View>(R.id.ratio_16_9).performClick()
                screen.findViewById<View>(choice).performClick()
                screen.findViewById<View>(R.id.btn_apply).performClick()
            }
            assertEquals(AspectRatio(1920, 1080), activity.aspectRatio)
            val container = activity.binding.layerPreviewContainer
            assertEquals(1920f / 1080, container.width.toFloat() / container.height, 0.02f)
            // The content keeps the old 1:1 ratio: 1920x1920 to fill the canvas, 1080x1080 to fit.
            val size = if (type == "FILL") 1920 else 1080
            before.forEach { (id, old) ->
                val new = activity.preview.getLayerTransformInfo(id)!!
                // Centres are fractions of the canvas, so the offset from 0.5 is rescaled by the
                // content size over the new canvas size. For example, under FIT an old centerX of
                // 0.75 becomes 0.25*1080/1920+0.5 = 0.640625.
                assertEquals((old.centerX - 0.5f) * size / 1920 + 0.5f, new.centerX, 0.001f)
                assertEquals((old.centerY - 0.5f) * size / 1080 + 0.5f, new.centerY, 0.001f)
                // imageWidth is relative to aspectWidth, so it scales with the content size; an
                // old 540 in a 1080-wide canvas becomes 960 under FILL.
                assertEquals(old.imageWidth * size / old.aspectWidth, new.imageWidth)
                assertEquals(1920, new.aspectWidth)
            }
        }
    }

    @Test
    fun backLeavesALayerMenuThenAsksBeforeLeavingUnsavedEdits() {
        val activity = EditorTestSupport.open().get()
        activity.selectLayer(activity.layers.first().layerId, false)
        idle()
        // The first back only leaves the layer menu and returns to the main menu.
        activity.click(activity.binding.back)
        assertEquals(View.VISIBLE, activity.binding.menuMain.visibility)
        assertFalse(activity.isFinishing)

        activity.click(activity.binding.back)
        // With unsaved edits, back asks for confirmation, and the negative button keeps the editor
        // open.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(activity.isFinishing)

        // The system back takes the same path; confirming with the positive button finishes the
        // activity.
        activity.onBackPressed()
        idle()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }
}
