/*
 * Groups a layer's lock and visibility flags with its shadow and outline styles. The defaults give
 * an unlocked, visible layer with the None presets. It parcels as two ints for the flags, then the
 * shadow fields, then the outline fields, so CREATOR must read them back in exactly that order.
 */
package ixvelio.app.magiccut.screen.editor.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LayerProperties(
    val isLocked: Boolean = false,
    val isShow: Boolean = true,
    val shadow: LayerShadow = LayerShadow.None,
    val outline: LayerOutline = LayerOutline.None,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isLocked) 1 else 0)
        out.writeInt(if (isShow) 1 else 0)
        // The nested values are written inline rather than through writeParcelable, so no class
        // name is stored and the reader calls each CREATOR directly.
        shadow.writeToParcel(out, flags)
        outline.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LayerProperties> {
            override fun createFromParcel(parcel: Parcel): LayerProperties {
                return LayerProperties(
                    isLocked = parcel.readInt() != 0,
                    isShow = parcel.readInt() != 0,
                    shadow = LayerShadow.CREATOR.createFromParcel(parcel),
                    outline = LayerOutline.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<LayerProperties?> {
                return arrayOfNulls(size)
            }
        }
    }

}
