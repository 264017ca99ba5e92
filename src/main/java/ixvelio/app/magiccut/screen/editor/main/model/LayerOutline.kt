/*
 * Holds a layer outline as an id, size, blur and ARGB color, with preset instances and Parcelable
 * support so it can travel in Bundles or inside LayerProperties. writeToParcel and CREATOR must
 * use the same field order: id, size, blur, color.
 */
package ixvelio.app.magiccut.screen.editor.main.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LayerOutline(
    val id: String,
    val size: Int,
    val blur: Int,
    val color: Int,
) : Parcelable {
    val outlineSize: Int
        get() = size

    companion object {
        @JvmField
        val Default = LayerOutline(
            id = "Default",
            size = 30,
            blur = 0,
            color = Color.WHITE
        )

        /**
         * None has the same size, blur and color as Default, and only the id differs.
         */
        @JvmField
        val None = LayerOutline(
            id = "None",
            size = 30,
            blur = 0,
            color = Color.WHITE
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<LayerOutline> {
            override fun createFromParcel(parcel: Parcel): LayerOutline {
                return LayerOutline(
                    id = parcel.readString()!!,
                    size = parcel.readInt(),
                    blur = parcel.readInt(),
                    color = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<LayerOutline?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(size)
        out.writeInt(blur)
        out.writeInt(color)
    }
}
