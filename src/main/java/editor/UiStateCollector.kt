package editor

import android.widget.Toast
import app.nornelix.callbacks.ImageSaveSession
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.main.NorneLixActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the editor's save state: a finished save is reported with where the picture was written.
 */
class UiStateCollector(private val activity: NorneLixActivity) : FlowCollector<ImageSaveSession.SaveGalleryUiModel> {

    override suspend fun emit(value: ImageSaveSession.SaveGalleryUiModel) {
        val result = value.saveImageResult ?: return
        Toast.makeText(activity, activity.getString(R.string.save_result_saved, result.uri.toString()), Toast.LENGTH_LONG).show()
    }
}
