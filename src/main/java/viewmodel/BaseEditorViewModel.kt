package viewmodel

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import api.ApiCall
import bitmap.BitmapHandler
import ixvelio.app.magiccut.data.SaveImageResult
import ixvelio.app.magiccut.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The editor screens' view model: it saves the composed picture. */
open class BaseEditorViewModel(
    val context: Context,
    val apiCall: ApiCall,
    val bitmapHandler: BitmapHandler,
    val subscriptionRepository: SubscriptionRepository
) : ViewModel() {

    /** Writes the picture as a PNG off the main thread. */
    suspend fun saveImage(bitmap: Bitmap): SaveImageResult = withContext(Dispatchers.IO) {
        SaveImageResult(bitmapHandler.savePng(bitmap))
    }
}
