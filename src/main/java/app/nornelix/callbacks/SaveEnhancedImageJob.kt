package app.nornelix.callbacks

import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs the save it is handed: the save-options dialog's "save". */
@Suppress("UNUSED_PARAMETER")
class SaveEnhancedImageJob(
    private val onSaved: () -> Unit,
    activity: NorneLixActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onSaved()
    }
}
