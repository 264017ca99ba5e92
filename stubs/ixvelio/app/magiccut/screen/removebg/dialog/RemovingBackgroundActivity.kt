package ixvelio.app.magiccut.screen.removebg.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Stand-in for the background-removal service, which is not rebuilt here: it hands back the picked
 * image (the intent's data) unchanged as its result.
 */
class RemovingBackgroundActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(Activity.RESULT_OK, Intent().setData(intent.data))
        finish()
    }
}
