package ixvelio.app.magiccut.screen.editor.resize

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio

/**
 * The resize screen: pick a canvas ratio and FILL or FIT; Apply hands back a ResizeResult in the
 * extra RESULT.
 */
class ResizeActivity : AppCompatActivity() {

    /** The old and new canvas, and how the content meets the new one: "FILL" or "FIT". */
    data class ResizeResult(
        val oldAspectRatio: AspectRatio,
        val newAspectRatio: AspectRatio,
        val type: String,
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            oldAspectRatio.writeToParcel(dest, flags)
            newAspectRatio.writeToParcel(dest, flags)
            dest.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ResizeResult> {
                override fun createFromParcel(source: Parcel) = ResizeResult(
                    AspectRatio.CREATOR.createFromParcel(source),
                    AspectRatio.CREATOR.createFromParcel(source),
                    source.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<ResizeResult>(size)
            }
        }
    }

    companion object {
        const val ASPECT_RATIO = "aspect_ratio"
        const val RESULT = "resize_result"

        /** The canvases offered, in pixels, by the id of their choice on the screen. */
        private val RATIOS = mapOf(
            R.id.ratio_1_1 to AspectRatio(1080, 1080),
            R.id.ratio_4_5 to AspectRatio(1080, 1350),
            R.id.ratio_9_16 to AspectRatio(1080, 1920),
            R.id.ratio_16_9 to AspectRatio(1920, 1080),
        )

        fun intent(context: Context, aspectRatio: AspectRatio): Intent =
            Intent(context, ResizeActivity::class.java).putExtra(ASPECT_RATIO, aspectRatio)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resize)
        val oldAspectRatio = intent.getParcelableExtra<AspectRatio>(ASPECT_RATIO)!!
        val ratios = findViewById<RadioGroup>(R.id.rg_ratio)
        val types = findViewById<RadioGroup>(R.id.rg_type)
        findViewById<android.view.View>(R.id.btn_apply).setOnClickListener {
            // Nothing chosen: the canvas stays as it is.
            val newAspectRatio = RATIOS[ratios.checkedRadioButtonId] ?: oldAspectRatio
            val type = if (types.checkedRadioButtonId == R.id.type_fit) "FIT" else "FILL"
            setResult(Activity.RESULT_OK, Intent().putExtra(RESULT, ResizeResult(oldAspectRatio, newAspectRatio, type)))
            finish()
        }
    }
}
