/*
 * Runs the editor's bottom menus and its layer list by clicking their views and sending touch
 * events. It then checks the layer data, the preview's views and which menu is showing. Each test
 * gets its own editor, opened in the property initialisers, and the init block switches to the
 * main menu before any test body runs. Every click and gesture ends by running the looper, so menu
 * switches and list updates are done before they are asserted. The gesture helper also draws one
 * frame so finished item animations are cleared.
 */
package ixvelio.app.magiccut

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.editor.menu.TextLayerItem
import ixvelio.app.magiccut.EditorTestSupport.idle
import ixvelio.app.magiccut.screen.editor.addtext.AddTextFragment
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The bottom menus and the layer list, run from the editor. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    /**
     * JUnit builds a fresh instance for each test, so every test starts from the sample template's
     * two layers.
     */
    private val activity: NorneLixActivity = EditorTestSupport.open().get()
    /**
     * The layer list: the layers come first, top first, followed by a background row, so with the
     * sample template row 2 is the background.
     */
    private val list = activity.binding.menuMain.binding.rcvLayer

    init {
        // The editor opens on the last added layer's menu; done shows the main menu and its list.
        click(activity.binding.menuImage.binding.btnDone)
    }

    private fun click(view: View) {
        // performClick returns false when no click listener ran, so this assert catches a view
        // that has no handler.
        assertTrue(view.performClick())
        idle()
    }

    /**
     * Only rows the list has bound have a holder, so this fails on a row that is not laid out.
     */
    private fun row(index: Int) = list.findViewHolderForAdapterPosition(index)!!.itemView

    /** A finger put on row [index], held when [hold] (a long press), moved by dx/dy in steps, lifted. */
    private fun gesture(index: Int, dx: Float, dy: Float, hold: Boolean) {
        // The start point is in the list's own coordinates: the row's horizontal middle, and its
        // vertical middle taken from top and bottom.
        val start = row(index).let { floatArrayOf(it.width / 2f, (it.top + it.bottom) / 2f) }
        // One down time is shared by every event of the gesture, so they form a single touch
        // stream.
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, y: Float) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            list.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, start[0], start[1])
        // Running the looper for a second while the finger is down gives the list a long press
        // before the moves. Tests use this to reorder rows and leave it off for swipes.
        if (hold) idle()
        // Ten equal steps; step 10 lands exactly on start plus dx and dy, so the up event repeats
        // the last position.
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, start[0] + dx * step / 10, start[1] + dy * step / 10)
        send(MotionEvent.ACTION_UP, start[0] + dx, start[1] + dy)
        idle()
        // A frame drawn, as a screen would: the touch helpers drop their finished animations then.
        list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)))
    }

    private fun pickCustomColour(swatches: ViewGroup, hex: String) {
        // The first swatch opens the colour picker dialog. The hex is typed without a leading hash
        // and confirmed with the positive button.
        click(swatches.getChildAt(0))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.color_picker_input)!!.setText(hex)
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    @Test
    fun tappingARowFillsThatLayersMenu() {
        // Row 1 is the second template layer, an unlocked image titled Cat, so its menu offers
        // Lock.
        click(row(1))
        val image = activity.binding.menuImage
        assertEquals(View.VISIBLE, image.visibility)
        assertEquals("Cat", image.binding.title.text)
        assertEquals(activity.getString(R.string.common_lock), image.binding.optionLock.textView.text)

        click(row(2))
        assertEquals(View.VISIBLE, activity.binding.menuBackground.visibility)
        assertEquals(activity.getString(R.string.common_background), activity.binding.menuBackground.binding.title.text)
    }

    @Test
    fun textMenuButtonsReachTheEditor() {
        // Adding text opens the text editor fragment, and done puts the new text layer at the top
        // of the list.
        click(activity.binding.menuMain.binding.btnAddText)
        val editor = activity.supportFragmentManager.fragments.filterIsInstance<AddTextFragment>().last()
        editor.requireView().findViewById<EditText>(R.id.et_text).setText("Hello")
        click(editor.requireView().findViewById(R.id.btn_done))
        val id = activity.layers.first().layerId
        fun text() = activity.findLayerById(id) as TextLayerItem
        val menu = activity.binding.menuText.binding
        assertEquals("Hello", menu.title.text)

        click(menu.optionStyle)
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<AddTextFragment>().last().isEdit)

        // Green is expected both on the layer's style and on the menu's preview text.
        pickCustomColour(menu.rvColor, "00FF00")
        assertEquals(Color.GREEN, text().textStyle.textColor)
        assertEquals(Color.GREEN, menu.preview.currentTextColor)

        click(menu.optionLock)
        assertTrue(text().isLocked)
        assertEquals(activity.getString(R.string.common_unlock), menu.optionLock.textView.text)
        click(menu.optionLock)
        assertFalse(text().isLocked)

        click(menu.optionTransform)
        assertEquals(View.VISIBLE, activity.binding.subMenuTransform.visibility)
        click(menu.btnShadow)
        assertEquals(View.VISIBLE, activity.binding.subMenuShadow.visibility)
        click(menu.btnOutline)
        assertEquals(View.VISIBLE, activity.binding.subMenuOutline.visibility)

        // Duplicate raises the count from three to four. The delete that follows removes the copy,
        // not the original, so id is left as the only text layer.
        click(menu.optionDuplicate)
        assertEquals(4, activity.layers.size)
        click(menu.optionDelete)
        assertEquals(listOf(id), activity.layers.filterIsInstance<TextLayerItem>().map { it.layerId })
    }

    @Test
    fun backgroundMenuTakesAPickedOrSwatchColourAndMarksIt() {
        click(row(2))
        val menu = activity.binding.menuBackground.binding
        // The colour is typed in lower case and stored in upper case with a leading hash.
        pickCustomColour(menu.rvColor, "00ff00")
        assertEquals("#00FF00", activity.layerController.backgroundItem.color)

        // Swatch 2 sets black and is then marked selected, while swatch 1 is not.
        click(menu.rvColor.getChildAt(2))
        assertEquals("#000000", activity.layerController.backgroundItem.color)
        assertTrue(menu.rvColor.getChildAt(2).isSelected)
        assertFalse(menu.rvColor.getChildAt(1).isSelected)
    }

    @Test
    fun layerListEyeLockDragAndSwipe() {
        // Destructuring takes the top two layers in list order.
        val (top, second) = activity.layers
        val topView = activity.preview.findViewById<View>(top.layerId)
        click(row(0).findViewById(R.id.ic_eye))
        assertFalse(activity.findLayerById(top.layerId).isVisible)
        assertEquals(View.GONE, topView.visibility)
        click(row(0).findViewById(R.id.ic_eye))
        assertEquals(View.VISIBLE, topView.visibility)

        click(row(0).findViewById(R.id.ic_lock))
        assertTrue(activity.findLayerById(top.layerId).isLocked)

        // A held drag down by 1.2 row heights moves the top row below the second. The preview's
        // child order follows, so the former top layer now has the lower child index.
        gesture(0, 0f, row(0).height * 1.2f, hold = true)
        assertEquals(listOf(second.layerId, top.layerId), activity.layers.map { it.layerId })
        val container = topView.parent as ViewGroup
        assertTrue(container.indexOfChild(topView) < container.indexOfChild(activity.preview.findViewById(second.layerId)))

        // A 900 px move to the left with no hold swipes away row 0, which after the reorder is the
        // second layer. This removes both the layer and its preview view.
        gesture(0, -900f, 0f, hold = false)
        assertEquals(listOf(top.layerId), activity.layers.map { it.layerId })
        assertNull(activity.preview.findViewById<View>(second.layerId))
    }
}
