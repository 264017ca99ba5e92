package app.nornelix.callbacks

import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The save itself: composes the picture at the template's ratio, writes it as a PNG, shows the
 * result and records the current history action as saved, so that back leaves without asking.
 */
@Suppress("UNUSED_PARAMETER")
class SaveImageCoroutine(
    private val activity: NorneLixActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val session = activity.viewModel
        val bitmap = activity.preview.captureAspectRatioBitmap(activity.aspectRatio)
        val result = session.saveImage(bitmap)
        session.savedStates.add(session.history.lastAction())
        session.uiState.value = ImageSaveSession.SaveGalleryUiModel(result, true)
    }
}
