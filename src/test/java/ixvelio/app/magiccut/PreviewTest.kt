/*
 * Drives the editor's preview with synthetic touch events on its touch view and checks selection,
 * transforms, snapping, locking and the floating menus. It also tests capture and the bitmap
 * helpers behind outlines and text. Each test opens a fresh editor in @Before, and the getters
 * read the current layers and history on every access because the list changes during a test.
 * Gestures go through send, which builds multi-pointer events, and each helper ends by running the
 * looper. Transforms are read back through getLayerTransformInfo, whose centre values are
 * fractions of the preview size.
 */
package ixvelio.app.magiccut

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import app.editor.menu.LayerItem
import editor.layer.TextLayerView
import ixvelio.app.magiccut.EditorTestSupport.idle
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.screen.editor.common.TextItem
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import imaging.BitmapEffects
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import preview.layer.support.LayerWrapperView

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewTest {
    private lateinit var activity: NorneLixActivity

    @Before
    fun open() {
        activity = EditorTestSupport.open().get()
    }

    private val preview get() = activity.preview
    /**
     * The first layer titled Cat; the tests expect the sample's other image to be titled Cat 2.
     */
    private val cat get() = activity.layers.first { it.title == "Cat" }
    /**
     * Read on each access, so sizes taken before and after a gesture come from the same live
     * stack.
     */
    private val history get() = activity.viewModel.history.undoStack

    private fun view(layer: LayerItem) = preview.findViewById<LayerWrapperView>(layer.layerId)

    /** The layer's centre on the touch view (the layers fill the preview, as the touch view does). */
    private fun centre(layer: LayerItem) = view(layer).mainView.let { PointF(it.x + it.width / 2f, it.y + it.height / 2f) }

    /**
     * Builds one event with one finger pointer per point, with ids counting up from 0. Down time
     * and event time are both 0, so every event in a gesture shares the same down time.
     */
    private fun send(action: Int, vararg points: PointF) {
        val properties = Array(points.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(points.size) { MotionEvent.PointerCoords().apply { x = points[it].x; y = points[it].y; pressure = 1f; size = 1f } }
        val event = MotionEvent.obtain(0, 0, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        preview.binding.touchView.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun tap(point: PointF) {
        send(MotionEvent.ACTION_DOWN, point)
        send(MotionEvent.ACTION_UP, point)
        idle()
    }

    /** One finger moved by (dx, dy) in [steps] moves. */
    private fun drag(from: PointF, dx: Float, dy: Float, steps: Int = 4, end: Boolean = true) {
        send(MotionEvent.ACTION_DOWN, from)
        for (i in 1..steps) send(MotionEvent.ACTION_MOVE, PointF(from.x + dx * i / steps, from.y + dy * i / steps))
        if (end) send(MotionEvent.ACTION_UP, PointF(from.x + dx, from.y + dy))
        idle()
    }

    /** Two fingers about [c], first [r1] apart at [a1] degrees, then [r2] apart at [a2] degrees. */
    private fun twoFingers(c: PointF, r1: Float, a1: Double, r2: Float, a2: Double) {
        // Places the fingers at c minus and plus half of r along angle a. For r 40 at 0 degrees,
        // they sit 20 px left and right of c.
        fun at(r: Float, a: Double, sign: Int) = PointF(
            c.x + sign * r / 2 * Math.cos(Math.toRadians(a)).toFloat(),
            c.y + sign * r / 2 * Math.sin(Math.toRadians(a)).toFloat(),
        )
        send(MotionEvent.ACTION_DOWN, at(r1, a1, -1))
        // The second finger goes down as pointer index 1, shifted into the action's pointer-index
        // bits, while the first finger stays where it landed.
        send(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), at(r1, a1, -1), at(r1, a1, 1))
        for (i in 1..4) {
            // Spacing and angle change linearly over four steps, so a spacing of 40 to 60 passes
            // through 45, 50, 55 and 60.
            val r = r1 + (r2 - r1) * i / 4
            val a = a1 + (a2 - a1) * i / 4
            send(MotionEvent.ACTION_MOVE, at(r, a, -1), at(r, a, 1))
        }
        // Pointer 1 lifts first, then the remaining finger sends a plain up.
        send(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), at(r2, a2, -1), at(r2, a2, 1))
        send(MotionEvent.ACTION_UP, at(r2, a2, -1))
        idle()
    }

    @Test
    fun tapSelectsTheLayerUnderTheFingerAndTapAgainClears() {
        // The first tap on the layer's centre selects it and shows the bounder, the floating menu
        // and the image menu.
        val point = centre(cat)
        tap(point)
        assertTrue(view(cat).isSelected)
        assertEquals(View.VISIBLE, preview.binding.viewBounder.visibility)
        assertEquals(View.VISIBLE, preview.binding.menuContainer.visibility)
        assertEquals(View.VISIBLE, activity.binding.menuImage.visibility)

        // A second tap on the same point clears the selection and goes back to the main menu.
        tap(point)
        assertFalse(view(cat).isSelected)
        assertEquals(View.GONE, preview.binding.viewBounder.visibility)
        assertEquals(View.VISIBLE, activity.binding.menuMain.visibility)

        // A corner holds no layer: the background is selected, with no floating menu.
        tap(PointF(2f, 2f))
        assertTrue(preview.binding.layerContainer.backgroundView.isSelected)
        assertEquals(View.VISIBLE, activity.binding.menuBackground.visibility)
        assertEquals(View.INVISIBLE, preview.binding.menuContainer.visibility)
    }

    @Test
    fun dragPinchAndTwistTransformTheLayerOneUndoStepEach() {
        // The tap selects the layer first, and steps is read after it, so only the gestures are
        // counted.
        tap(centre(cat))
        val start = cat.let { preview.getLayerTransformInfo(it.layerId)!! }
        val width = preview.width.toFloat()
        val steps = history.size

        drag(centre(cat), 20f, 10f)
        val moved = preview.getLayerTransformInfo(cat.layerId)!!
        // A 20 px drag moves centerX by 20 divided by the preview width, because the centre is
        // stored as a fraction of the preview.
        assertEquals(start.centerX + 20f / width, moved.centerX, 0.002f)
        assertEquals(start.centerY + 10f / preview.height, moved.centerY, 0.002f)
        assertEquals(steps + 1, history.size)

        twoFingers(centre(cat), 40f, 0.0, 60f, 0.0)
        // Finger spacing from 40 to 60 gives a scale of 60 / 40 = 1.5.
        assertEquals(1.5f, preview.getLayerTransformInfo(cat.layerId)!!.scaleX, 0.01f)
        twoFingers(centre(cat), 40f, 0.0, 40f, 30.0)
        // Same spacing, with the line turned from 0 to 30 degrees, gives a rotation of 30 within
        // half a degree.
        assertEquals(30f, preview.getLayerTransformInfo(cat.layerId)!!.rotation, 0.5f)
        // The drag, the pinch and the twist each add one entry, and the taps add none.
        assertEquals(steps + 3, history.size)

        // Undo puts the twist back.
        activity.binding.undo.performClick()
        idle()
        // Only the last step is undone here: the rotation returns to 0, and the scale is not
        // checked.
        assertEquals(0f, preview.getLayerTransformInfo(cat.layerId)!!.rotation, 0.01f)
    }

    @Test
    fun nearTheCentreTheLayerSnapsAndTheGuideShows() {
        tap(centre(cat))
        val from = centre(cat)
        // Up to 2 px short of the canvas centre, then a small move pins it there.
        drag(from, preview.width / 2f - from.x - 2f, 0f, steps = 1, end = false)
        // The guide is already visible while the finger is down, before the up event ends the
        // gesture.
        send(MotionEvent.ACTION_MOVE, PointF(preview.width / 2f - 1f, from.y))
        assertEquals(View.VISIBLE, preview.binding.horizontalGuide.visibility)
        send(MotionEvent.ACTION_UP, PointF(preview.width / 2f - 1f, from.y))
        idle()
        // Released 1 px short of the centre, the layer ends exactly at 0.5, and the guide hides
        // again.
        assertEquals(0.5f, preview.getLayerTransformInfo(cat.layerId)!!.centerX, 0.001f)
        assertEquals(View.INVISIBLE, preview.binding.horizontalGuide.visibility)
    }

    @Test
    fun aLockedLayerDoesNotMoveAndAddsNoStep() {
        tap(centre(cat))
        // The floating more button opens a popup, and its lock item locks the selected layer.
        preview.binding.menuMore.performClick()
        popupItem(R.id.tv_lock).performClick()
        idle()
        assertTrue(cat.isLocked)
        val before = preview.getLayerTransformInfo(cat.layerId)
        val steps = history.size
        // A drag on a locked layer leaves its transform unchanged and records no history entry.
        drag(centre(cat), 30f, 30f)
        assertEquals(before, preview.getLayerTransformInfo(cat.layerId))
        assertEquals(steps, history.size)
        // The bounder is drawn grey for a locked layer, sampled at its left edge halfway down.
        assertEquals(activity.getColor(R.color.gray), (preview.binding.bounder).let { bounderColor(it) })
    }

    private fun bounderColor(bounder: View): Int {
        // Draws the bounder into a bitmap of its own size and reads x 1 on the middle row.
        val bitmap = Bitmap.createBitmap(bounder.width, bounder.height, Bitmap.Config.ARGB_8888)
        bounder.draw(android.graphics.Canvas(bitmap))
        return bitmap.getPixel(1, bounder.height / 2)
    }

    private fun popupItem(id: Int): View {
        // Robolectric keeps the latest popup the application showed, and it must still be showing
        // for its items to be used.
        val popup: PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        return popup.contentView.findViewById(id)
    }

    @Test
    fun floatingDeleteAndMorePopupActOnTheLayer() {
        // The template's second Cat layer, which the test expects to carry this title.
        val other = activity.layers.first { it.title == "Cat 2" }
        tap(centre(cat))
        preview.binding.menuMore.performClick()
        popupItem(R.id.tv_duplicate).performClick()
        idle()
        val copy = activity.layers.first()
        // The copy sits at the top of the list, is titled Cat 3, and has its centre 0.05 to the
        // right of the original's.
        assertEquals("Cat 3", copy.title)
        assertEquals(preview.getLayerTransformInfo(cat.layerId)!!.centerX + 0.05f, preview.getLayerTransformInfo(copy.layerId)!!.centerX, 0.001f)

        // The copy is selected now: send it to the back, then to the front again.
        preview.binding.menuMore.performClick()
        popupItem(R.id.tv_bring_back).performClick()
        idle()
        assertEquals(copy.layerId, activity.layers.last().layerId)
        // The layer list runs top first and the container's children run bottom first. So sending
        // the copy to the back puts it last in the list and at child index 1.
        assertEquals(copy.layerId, preview.binding.layerContainer.getChildAt(1).id)
        preview.binding.menuMore.performClick()
        popupItem(R.id.tv_bring_front).performClick()
        idle()
        assertEquals(copy.layerId, activity.layers.first().layerId)
        // Brought to the front, the copy is first in the list and the container's last child.
        assertEquals(copy.layerId, preview.binding.layerContainer.let { it.getChildAt(it.childCount - 1).id })

        preview.binding.menuMore.performClick()
        popupItem(R.id.tv_delete).performClick()
        idle()
        assertFalse(activity.layers.any { it.layerId == copy.layerId })

        tap(centre(other))
        // The floating delete button removes the selected layer from the list and its view from
        // the preview.
        preview.binding.menuDelete.performClick()
        idle()
        assertEquals(listOf(cat.layerId), activity.layers.map { it.layerId })
        assertEquals(null, preview.findViewById<View>(other.layerId))
    }

    @Test
    fun captureDrawsTheBackgroundAndLayersAtTheRatio() {
        var bitmap: Bitmap? = null
        // Capture is a suspend call, so it is launched in the activity's scope, and the looper
        // runs up to 20 times until a bitmap arrives.
        activity.lifecycleScope.launch { bitmap = preview.captureAspectRatioBitmap(AspectRatio(200, 200)) }
        repeat(20) { if (bitmap == null) idle() }
        assertEquals(200, bitmap!!.width)
        assertEquals(200, bitmap!!.height)
        // (2, 2) lies outside both layers, so it shows the background.
        assertEquals(Color.parseColor("#3366FF"), bitmap!!.getPixel(2, 2))
        // Cat: centre (0.3, 0.3), 400 of 1000 wide; Cat 2: centre (0.7, 0.7)
        assertEquals(Color.RED, bitmap!!.getPixel(60, 60))
        // At 200 px, each layer is 80 px wide: Cat covers 20 to 100 around 60, and Cat 2 covers
        // 100 to 180 around 140.
        assertEquals(Color.GREEN, bitmap!!.getPixel(140, 140))
    }

    @Test
    fun aLayerViewTakenOffAndPutBackDrawsWithoutItsFreedBitmap() {
        // Removing the layer view, adding it back and drawing it must not throw; the test asserts
        // nothing beyond that.
        val view = view(cat)
        val parent = view.parent as ViewGroup
        parent.removeView(view)
        parent.addView(view)
        view.draw(Canvas(Bitmap.createBitmap(parent.width, parent.height, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun emptyTextStillRenders() {
        // An empty string still renders to a bitmap, and that bitmap is 1 px wide.
        val empty = TextLayerView(activity).renderText(TextItem("", "", 32f, Color.BLACK, Gravity.CENTER, 0, null))
        assertEquals(1, empty.width)
    }

    @Test
    fun anOutlineGrowsTheOpaquePixelsBySizeAndACachedMaskGivesTheSame() {
        // A single opaque pixel at (5, 5) on a transparent 10 x 10 bitmap.
        val source = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        source.setPixel(5, 5, Color.BLACK)
        val outline = LayerOutline("Default", 3, 0, Color.WHITE)
        val cached = mutableListOf<preview.layer.support.OutlineMask>()
        val direct = BitmapEffects.createOutlineBitmap(source, outline, null) { cached += it }!!
        // Size 3 pads every side by 3, so the width is 10 + 2 x 3 = 16 and the source pixel moves
        // to (8, 8).
        assertEquals(16, direct.width)
        assertEquals(Color.WHITE, direct.getPixel(8 + 3, 8))
        // 4 px to the right stays clear. So does (11, 11): it is only 3 px along each axis, but
        // about 4.24 px away, so the outline grows by distance rather than as a square.
        assertEquals(0, Color.alpha(direct.getPixel(8 + 4, 8)))
        assertEquals(0, Color.alpha(direct.getPixel(8 + 3, 8 + 3)))

        // The mask made is cached and reused as it is for the same size.
        assertEquals(3, cached.single().size)
        // Passing that mask back for the same size gives an identical bitmap, and no new mask is
        // handed out.
        val reused = BitmapEffects.createOutlineBitmap(source, outline, cached.single()) { cached += it }!!
        assertTrue(direct.sameAs(reused))
        assertEquals(1, cached.size)
        // From a smaller mask it grows by the rest: 1 + 2 reaches 3 pixels but not 4.
        val grown = BitmapEffects.createOutlineBitmap(source, outline, BitmapEffects.createOutlineMask(source, 1, null)) {}!!
        assertEquals(16, grown.width)
        // Grown from a size 1 mask, the outline still reaches 3 px below the pixel and stops
        // before 4.
        assertEquals(Color.WHITE, grown.getPixel(8, 8 + 3))
        assertEquals(0, Color.alpha(grown.getPixel(8, 8 + 4)))
        // The None outline produces no bitmap.
        assertEquals(null, BitmapEffects.createOutlineBitmap(source, LayerOutline.None, null) {})
    }
}
