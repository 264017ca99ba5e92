/*
 * Drives the editor's undo and redo buttons through each kind of layer change and checks what
 * every step restores. The tests call the activity's change methods directly, as the menus and the
 * preview would, then press undo or redo and read back layer order, transforms, lock and
 * visibility. They compare the history's two stacks with the buttons' enabled state. Each click
 * runs the looper, so a restored state has reached the views before it is asserted.
 */
package ixvelio.app.magiccut

import app.editor.menu.LayerItem
import app.editor.menu.LayerCopies
import ixvelio.app.magiccut.EditorTestSupport.idle
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    /**
     * Layer ids in list order, top first, so comparing whole lists also checks the stacking order.
     */
    private fun NorneLixActivity.ids() = layers.map { it.layerId }
    private fun NorneLixActivity.transformOf(layer: LayerItem) = preview.getLayerTransformInfo(layer.layerId)
    /**
     * Presses undo or redo, then runs the looper so the restore has landed before the caller
     * asserts.
     */
    private fun NorneLixActivity.click(undo: Boolean) {
        (if (undo) binding.undo else binding.redo).performClick()
        idle()
    }

    @Test
    fun undoAndRedoEveryKindOfChange() {
        // Five changes are made to one added layer, then undone in reverse order and redone in
        // forward order. The start list does not include that layer. The two template layers' own
        // history entries are never undone in this test.
        val activity = EditorTestSupport.open().get()
        val start = activity.ids()
        // Add: duplicate the top layer.
        activity.duplicateLayer(activity.layers.first())
        idle()
        val added = activity.layers.first()
        val before = activity.transformOf(added)!!
        // Move: the preview reports the end of a gesture.
        val after = before.copy(centerX = 0.2f, rotation = 30f)
        // The view is set to after first, and then the listener gets both before and after;
        // undoing this step is expected to bring back before.
        activity.preview.setLayerTransform(added.layerId, after)
        activity.preview.onTransformListener!!(activity.preview.findViewById(added.layerId), before, after)
        // Style: lock, handed on already flipped as the menus' lock toggles do.
        activity.toggleLock(LayerCopies.withProperties(added, true, null, null, null, 14))
        // Update: hide it through an edit of the item, with the preview's transform as text edits do.
        val shown = LayerCopies.withTransform(activity.findLayerById(added.layerId), after)
        activity.updateLayer(LayerCopies.withProperties(shown, null, false, null, null, 13), shown, true, false)
        // Remove.
        activity.removeLayer(activity.findLayerById(added.layerId), true)
        idle()
        // After the remove, the list is back to start and redo is off, because nothing has been
        // undone yet.
        assertEquals(start, activity.ids())
        assertFalse(activity.binding.redo.isEnabled)

        // Undo 1 of 5: the removed layer returns on top with the transform it had when it was
        // removed, which is after, not before.
        activity.click(undo = true)
        assertEquals(listOf(added.layerId) + start, activity.ids())
        assertEquals(after, activity.transformOf(added))
        activity.click(undo = true)
        assertTrue(activity.findLayerById(added.layerId).isVisible)
        activity.click(undo = true)
        assertFalse(activity.findLayerById(added.layerId).isLocked)
        activity.click(undo = true)
        assertEquals(before, activity.transformOf(added))
        activity.click(undo = true)
        assertEquals(start, activity.ids())
        assertNull(activity.transformOf(added))
        assertTrue(activity.binding.redo.isEnabled)

        // Redo replays the same five steps forward: the add brings back transform before, then the
        // move gives after, then lock, hide and remove follow.
        activity.click(undo = false)
        assertEquals(listOf(added.layerId) + start, activity.ids())
        assertEquals(before, activity.transformOf(added))
        activity.click(undo = false)
        assertEquals(after, activity.transformOf(added))
        activity.click(undo = false)
        assertTrue(activity.findLayerById(added.layerId).isLocked)
        activity.click(undo = false)
        assertFalse(activity.findLayerById(added.layerId).isVisible)
        activity.click(undo = false)
        assertEquals(start, activity.ids())
        assertFalse(activity.binding.redo.isEnabled)
        assertTrue(activity.binding.undo.isEnabled)
    }

    @Test
    fun newChangeClearsRedoAndAnUnchangedUpdateAddsNothing() {
        val activity = EditorTestSupport.open().get()
        // The same history object is read throughout, and its stack sizes are checked against the
        // buttons.
        val history = activity.viewModel.history
        // The two concept layers are in the history: undo on, redo off.
        assertEquals(2, history.undoStack.size)
        assertTrue(activity.binding.undo.isEnabled)
        assertFalse(activity.binding.redo.isEnabled)

        activity.click(undo = true)
        assertEquals(1, activity.layers.size)
        assertTrue(activity.binding.redo.isEnabled)

        val layer = activity.layers.first()
        // The new and old item are the same object. The undo stack keeps one entry and redo stays
        // on, so nothing was recorded and the redo stack was not cleared.
        activity.updateLayer(layer, layer, true, false)
        assertEquals(1, history.undoStack.size)
        assertTrue(activity.binding.redo.isEnabled)

        // A real change after an undo adds one entry and empties the redo stack, which turns redo
        // off.
        activity.duplicateLayer(layer)
        idle()
        assertEquals(2, history.undoStack.size)
        assertTrue(history.redoStack.isEmpty())
        assertFalse(activity.binding.redo.isEnabled)

        // Two undos remove the duplicate and the last template layer, leaving no layers and
        // nothing left to undo.
        activity.click(undo = true)
        activity.click(undo = true)
        assertTrue(activity.layers.isEmpty())
        assertFalse(activity.binding.undo.isEnabled)
    }
}
