/*
 * Robolectric tests that open the editor with an image layer selected, enter its transform, shadow
 * or outline sub-menu, and act as a user would: clicks, arrow-key slider steps and the custom
 * colour dialog. Each check reads the properties on the preview's LayerWrapperView, the layer in
 * the activity, or the undo stack's size, whose growth counts the recorded edits. The last three
 * tests check that slider values set from code, colour picks while an effect is off and repeated
 * values change nothing.
 */
package ixvelio.app.magiccut

import android.content.DialogInterface
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import ixvelio.app.magiccut.EditorTestSupport.idle
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import preview.layer.support.LayerWrapperView

/** The shadow, outline and transform sub-menus, opened from the selected image layer's menu. */
@RunWith(RobolectricTestRunner::class)
class SubMenuTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own editor; layerId is the
     * layer the image menu shows.
     */
    private val activity: NorneLixActivity = EditorTestSupport.open().get()
    private val layerId = activity.binding.menuImage.item.layerId
    /**
     * A getter, so each read gives the stack size at that moment; tests note it before acting and
     * compare it after.
     */
    private val undoSize get() = activity.viewModel.history.undoStack.size

    /**
     * Reads the view the preview draws for the layer, so asserts check what is rendered.
     */
    private fun drawn() = (activity.preview.findViewById<View>(layerId) as LayerWrapperView).properties

    private fun click(view: View) {
        // performClick returns false when no click listener is set, so an unwired button fails
        // here; idling runs what the click posted.
        assertTrue(view.performClick())
        idle()
    }

    /** A user's step to the right (the arrow key), which the slider reports as a user change. */
    private fun Slider.step() {
        // The slider is stepped rather than set, because values set from code are dropped; the
        // asserts below show that one step adds 1.
        onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        idle()
    }

    /** Swatch [index] of a colour row; 0 is the custom entry. */
    private fun RecyclerView.swatch(index: Int) = getChildAt(index)

    private fun pickCustom(row: RecyclerView, hex: String) {
        // Swatch 0 opens the colour dialog; the hex goes in without '#', and the positive button
        // applies it.
        click(row.swatch(0))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.color_picker_input)!!.setText(hex)
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    @Test
    fun transformSubMenuRotatesMirrorsResetsAndLocks() {
        click(activity.binding.menuImage.binding.optionTransform)
        val menu = activity.binding.subMenuTransform
        assertTrue(menu.isVisible)
        val start = activity.preview.getLayerTransformInfo(layerId)!!
        fun transform() = activity.preview.getLayerTransformInfo(layerId)!!
        val undo = undoSize

        click(menu.binding.transformFlipHorizontal)
        assertEquals(start.copy(scaleX = -start.scaleX), transform())
        click(menu.binding.transformFlipVertical)
        assertEquals(start.copy(scaleX = -start.scaleX, scaleY = -start.scaleY), transform())
        click(menu.binding.transform90)
        assertEquals(start.rotation + 90, transform().rotation)
        // Turned sideways, a horizontal mirror flips the other axis of the layer.
        click(menu.binding.transformFlipHorizontal)
        // Worked case: before this click the scales are (-scaleX, -scaleY), after it (-scaleX,
        // scaleY), so after the 90-degree turn the horizontal mirror negated scaleY.
        assertEquals(-start.scaleX, transform().scaleX)
        assertEquals(start.scaleY, transform().scaleY)
        // Four clicks, four undo entries; reset and lock below add one each, giving six.
        assertEquals(undo + 4, undoSize)

        click(menu.binding.viewTop.btnReset)
        assertEquals(start, transform())
        click(menu.binding.viewTop.switchOnOff)
        assertTrue(activity.findLayerById(layerId).isLocked)
        assertTrue(drawn().isLocked)
        assertEquals(undo + 6, undoSize)

        // Done hides the sub-menu and brings back the image layer's menu.
        click(menu.binding.viewTop.btnDone)
        assertFalse(menu.isVisible)
        assertTrue(activity.binding.menuImage.isVisible)
    }

    @Test
    fun shadowSubMenuChangesEachPropertyOfTheShadowDrawn() {
        click(activity.binding.menuImage.binding.btnShadow)
        val menu = activity.binding.subMenuShadow
        val b = menu.binding
        assertTrue(menu.isVisible)
        val opened = drawn().shadow
        // The layer starts with no shadow; reset later returns to this value.
        assertEquals(LayerShadow.None, opened)

        // Switching on applies the BelowRight preset; a preset click replaces the whole shadow and
        // marks its icon selected.
        click(b.viewTop.switchOnOff)
        assertEquals(LayerShadow.BelowRight, drawn().shadow)
        click(b.icShadowBelow)
        assertEquals(LayerShadow.Below, drawn().shadow)
        assertTrue(b.icShadowBelow.isSelected)
        // A swatch changes only the colour and keeps the preset's other fields.
        click(b.rvColor.swatch(3))
        assertEquals(LayerShadow.Below.copy(color = Color.parseColor("#FFE601")), drawn().shadow)
        pickCustom(b.rvColor, "00ff00")
        val green = LayerShadow.Below.copy(color = Color.GREEN)
        assertEquals(green, drawn().shadow)

        b.sliderBlur.step()
        assertEquals(green.copy(blur = green.blur + 1), drawn().shadow)
        b.sliderIntensity.step()
        val stepped = green.copy(blur = green.blur + 1, intensity = green.intensity + 1)
        assertEquals(stepped, drawn().shadow)
        b.sliderDistance.step()
        // The distance step lengthens the offset straight down: deltaCenterY moves from the
        // preset's 0.05 to about 0.052, and every other field stays as in stepped.
        assertEquals(stepped.copy(deltaCenterY = drawn().shadow.deltaCenterY), drawn().shadow)
        assertEquals(0.052f, drawn().shadow.deltaCenterY, 0.0001f)
        // One degree to the side: the offset leans left of straight below, its length kept.
        b.sliderDirection.step()
        val turned = drawn().shadow
        // Setting the offset back to the Below preset's (0, 0.05) gives stepped again, so the
        // direction step moved only the offset.
        assertEquals(stepped, turned.copy(deltaCenterX = 0f, deltaCenterY = 0.05f))
        assertTrue(turned.deltaCenterX < 0f)
        assertEquals(26f, turned.distance, 1f)

        // Reset goes back to the shadow the layer had when the menu opened; undo brings the last back.
        val last = drawn().shadow
        click(b.viewTop.btnReset)
        assertEquals(opened, drawn().shadow)
        // After reset the shadow is off, and the sliders are disabled with it.
        assertFalse(b.sliderBlur.isEnabled)
        // The reset was a single undo entry, so one undo restores the shadow from before it, in
        // the model as well as in the drawing.
        click(activity.binding.undo)
        assertEquals(last, drawn().shadow)
        assertEquals(last, activity.findLayerById(layerId).shadow)

        click(b.viewTop.btnDone)
        assertFalse(menu.isVisible)
        assertTrue(activity.binding.menuImage.isVisible)
    }

    @Test
    fun outlineSubMenuChangesTheOutlineDrawn() {
        click(activity.binding.menuImage.binding.btnOutline)
        val menu = activity.binding.subMenuOutline
        val b = menu.binding
        assertTrue(menu.isVisible)

        click(b.viewTop.switchOnOff)
        assertEquals(LayerOutline.Default, drawn().outline)
        click(b.rvColor.swatch(2))
        // Swatch 2 sets black and keeps the default's other fields.
        assertEquals(LayerOutline.Default.copy(color = Color.BLACK), drawn().outline)
        pickCustom(b.rvColor, "FF0000")
        val red = LayerOutline.Default.copy(color = Color.RED)
        assertEquals(red, drawn().outline)
        b.sliderSize.step()
        assertEquals(red.copy(size = red.size + 1), drawn().outline)
        b.sliderBlur.step()
        assertEquals(red.copy(size = red.size + 1, blur = red.blur + 1), drawn().outline)

        click(b.viewTop.btnReset)
        // Reset leaves the outline at None, and switching on then off again does not bring back
        // the edited red outline.
        assertEquals(LayerOutline.None, drawn().outline)
        click(b.viewTop.switchOnOff)
        click(b.viewTop.switchOnOff)
        assertEquals(LayerOutline.None, drawn().outline)
        click(b.viewTop.btnDone)
        assertFalse(menu.isVisible)
        assertTrue(activity.binding.menuImage.isVisible)
    }

    @Test
    fun slidersIgnoreProgrammaticChanges() {
        click(activity.binding.menuImage.binding.btnShadow)
        val shadowMenu = activity.binding.subMenuShadow.binding
        click(shadowMenu.viewTop.switchOnOff)
        val undo = undoSize
        // Values set from code must neither change the shadow nor add undo entries.
        shadowMenu.sliderBlur.value = 30f
        shadowMenu.sliderIntensity.value = 80f
        shadowMenu.sliderDistance.value = 60f
        shadowMenu.sliderDirection.value = 90f
        idle()
        assertEquals(LayerShadow.BelowRight, drawn().shadow)
        assertEquals(undo, undoSize)

        click(activity.binding.menuImage.binding.btnOutline)
        val outlineMenu = activity.binding.subMenuOutline.binding
        click(outlineMenu.viewTop.switchOnOff)
        outlineMenu.sliderSize.value = 60f
        outlineMenu.sliderBlur.value = 10f
        idle()
        assertEquals(LayerOutline.Default, drawn().outline)
    }

    @Test
    fun aColourPickOnAShadowOrOutlineThatIsOffIsIgnored() {
        click(activity.binding.menuImage.binding.btnShadow)
        val undo = undoSize
        val shadowRow = activity.binding.subMenuShadow.binding.rvColor
        // With the shadow still off, a swatch does nothing and the custom entry opens no dialog.
        click(shadowRow.swatch(3))
        click(shadowRow.swatch(0))
        assertEquals(LayerShadow.None, drawn().shadow)
        assertEquals(undo, undoSize)

        click(activity.binding.menuImage.binding.btnOutline)
        val outlineRow = activity.binding.subMenuOutline.binding.rvColor
        click(outlineRow.swatch(3))
        click(outlineRow.swatch(0))
        assertEquals(LayerOutline.None, drawn().outline)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun anUnchangedValueFiresNoCallback() {
        click(activity.binding.menuImage.binding.btnShadow)
        val shadowMenu = activity.binding.subMenuShadow.binding
        // Reset while the shadow is still off, then the same preset twice: one change in all.
        val undo = undoSize
        // Reset while off leaves None in place and adds no entry; the second click on the same
        // preset adds none either.
        click(shadowMenu.viewTop.btnReset)
        assertEquals(undo, undoSize)
        click(shadowMenu.icShadowRight)
        click(shadowMenu.icShadowRight)
        assertEquals(undo + 1, undoSize)
        assertNotEquals(LayerShadow.None, drawn().shadow)

        click(activity.binding.menuImage.binding.btnOutline)
        val menu = activity.binding.subMenuOutline
        var calls = 0
        // Replaces whatever callback the activity had set, so from here the clicks are only
        // counted.
        menu.callback = { calls++ }
        click(menu.binding.viewTop.btnReset)
        click(menu.binding.viewTop.switchOnOff)
        click(menu.binding.viewTop.switchOnOff)
        menu.updateOutline(LayerOutline.None.copy(size = 50))
        // Trace: reset while off gives no call, switching on makes 1, switching off makes 2, and
        // updateOutline adds none, so the total is 2.
        assertEquals(2, calls)
    }
}
