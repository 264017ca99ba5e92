package ixvelio.app.magiccut.customview.slider

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

/**
 * A slider centred on zero: its range runs from -valueTo to valueTo and it starts at 0.
 * [changeListeners] hear the value only when the user moves the thumb, never when code sets it.
 */
class MiddlePointSlider(context: Context, attrs: AttributeSet?) : Slider(context, attrs) {

    @JvmField
    val changeListeners: MutableList<(Float) -> Unit> = mutableListOf()

    init {
        valueFrom = -valueTo
        value = 0f
        addOnChangeListener { _, value, fromUser ->
            if (fromUser) changeListeners.forEach { it(value) }
        }
    }
}
