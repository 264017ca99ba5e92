package ixvelio.app.magiccut.screen.picker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens the system's image picker and hands back the Uri it returns as the result's data; a
 * cancelled pick hands back nothing.
 */
class ImagePickerActivity : AppCompatActivity() {

    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) setResult(Activity.RESULT_OK, Intent().setData(uri)) else setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) picker.launch("image/*")
    }
}
