package app.text

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

/** Puts a font resource (0 or an unknown id: the default font) and a Typeface style on the view. */
fun TextView.setStyle(font: Int, style: Int?) {
    val typeface = if (font == 0) null else try {
        ResourcesCompat.getFont(context, font)
    } catch (e: android.content.res.Resources.NotFoundException) {
        null
    }
    setTypeface(typeface ?: Typeface.DEFAULT, style ?: Typeface.NORMAL)
}
