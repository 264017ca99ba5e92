/*
 * Runs the editor's save button through three paths: the options dialog's save, its upgrade
 * through the plans screen, and a premium user who skips the dialog. Results are read from the
 * view model's ui state. awaitSaved runs the looper until a save result appears, because the file
 * is written off the main thread. The first test also checks that back only closes the editor when
 * nothing has changed since the last save.
 */
package ixvelio.app.magiccut

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import app.nornelix.callbacks.ImageSaveSession
import billing.standin.BillingStandIn
import dialogs.DownloadEnhanceImageFragment
import ixvelio.app.magiccut.EditorTestSupport.idle
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity
import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveTest {

    /**
     * Opens the save options, finds the dialog fragment by tag and presses the given button. The
     * looper runs after each click, so the dialog exists before it is looked up.
     */
    private fun NorneLixActivity.pressSaveOption(button: Int) {
        binding.save.performClick()
        idle()
        val options = supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment") as DownloadEnhanceImageFragment
        (options.dialog as AlertDialog).getButton(button).performClick()
        idle()
    }

    /** The save writes its file off the main thread: run the main looper until its result shows. */
    private fun NorneLixActivity.awaitSaved(): ImageSaveSession.SaveGalleryUiModel {
        // A 10 s wall-clock limit. If no result arrives in time, the state is returned anyway and
        // the caller's assertions fail.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value.saveImageResult == null && System.currentTimeMillis() < deadline) idle()
        return viewModel.uiState.value
    }

    private fun NorneLixActivity.resetResult() {
        // A fresh ui model with no save result, so the next awaitSaved waits for a new save
        // instead of returning the old one.
        viewModel.uiState.value = ImageSaveSession.SaveGalleryUiModel()
    }

    @Test
    fun saveWritesThePictureAndBackLeavesUntilTheNextEdit() {
        val activity = EditorTestSupport.open().get()
        activity.pressSaveOption(AlertDialog.BUTTON_POSITIVE)
        val state = activity.awaitSaved()
        // A save shows the success popup and a toast that contains the file's Uri.
        assertTrue(state.shouldShowSaveImagePopup)
        idle()
        assertTrue(ShadowToast.getTextOfLatestToast().contains(state.saveImageResult!!.uri.toString()))
        val bytes = File(state.saveImageResult!!.uri.path!!).readBytes()
        val png = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The template is square: a blue background, a red image around (0.3, 0.3), a green one around (0.7, 0.7).
        assertEquals(png.width, png.height)
        // (1/20, 19/20) of the picture lies outside both images, which span 0.1 to 0.5 and 0.5 to
        // 0.9, so it shows the background.
        assertEquals(Color.parseColor("#3366FF"), png.getPixel(png.width / 20, png.height * 19 / 20))
        assertEquals(Color.RED, png.getPixel(png.width * 3 / 10, png.height * 3 / 10))
        assertEquals(Color.GREEN, png.getPixel(png.width * 7 / 10, png.height * 7 / 10))

        // An edit made after the save keeps back from finishing the editor.
        activity.duplicateLayer(activity.layers.first())
        idle()
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        // The result is cleared, the picture is saved again, and back then finishes the activity.
        activity.resetResult()
        activity.pressSaveOption(AlertDialog.BUTTON_POSITIVE)
        activity.awaitSaved()
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun upgradeOpensThePlansWhereBuyingFailsAndOnlyAPurchaseRunsTheSave() {
        val activity = EditorTestSupport.open().get()
        activity.pressSaveOption(AlertDialog.BUTTON_NEUTRAL)
        // The upgrade button starts the plans screen for a result.
        val plans = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PremiumPlanActivity::class.java.name, plans.component!!.className)

        val plansScreen = Robolectric.buildActivity(PremiumPlanActivity::class.java, plans).setup().get()
        // Buying fails in this setup, so the plans screen stays open.
        plansScreen.findViewById<android.view.View>(R.id.premium_buy).performClick()
        idle()
        assertFalse(plansScreen.isFinishing)

        // A cancelled result leaves no save result; only RESULT_OK runs the save.
        shadowOf(activity).receiveResult(plans, Activity.RESULT_CANCELED, null)
        idle()
        assertNull(activity.viewModel.uiState.value.saveImageResult)
        shadowOf(activity).receiveResult(plans, Activity.RESULT_OK, null)
        assertNotNull(activity.awaitSaved().saveImageResult)
    }

    @Test
    fun premiumSavesAtOnceWithoutTheOptions() {
        GlobalContext.get().get<BillingStandIn>().setPremium(true)
        val activity = EditorTestSupport.open().get()
        activity.binding.save.performClick()
        assertNotNull(activity.awaitSaved().saveImageResult)
        // With premium on, no options dialog was added.
        assertNull(activity.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment"))
    }
}
