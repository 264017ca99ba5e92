/*
 * Carries one text element's content and styling as an immutable value that can cross a Parcel.
 * writeToParcel and CREATOR handle the fields in the same fixed order.
 */
package ixvelio.app.magiccut.screen.editor.common

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import androidx.annotation.Keep

@Keep
data class TextItem(
    val id: String,
    val text: String,
    val textSize: Float,
    val textColor: Int,
    val gravity: Int,
    val font: Int,
    val textStyle: Int?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Creator<TextItem> = object : Creator<TextItem> {

            override fun createFromParcel(input: Parcel): TextItem {
                // The `!!` on id and text relies on writeToParcel always writing them as non-null
                // strings. The textStyle flag is read first, so a 0 flag yields null and any other
                // flag reads one more int.
                return TextItem(
                    id = input.readString()!!,
                    text = input.readString()!!,
                    textSize = input.readFloat(),
                    textColor = input.readInt(),
                    gravity = input.readInt(),
                    font = input.readInt(),
                    textStyle = if (input.readInt() == 0) null else input.readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<TextItem>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
        dest.writeFloat(textSize)
        dest.writeInt(textColor)
        dest.writeInt(gravity)
        dest.writeInt(font)
        // A 0 flag marks absence. For example, textStyle = 3 writes 1 then 3, while null writes
        // only 0.
        if (textStyle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(textStyle)
        }
    }
}
