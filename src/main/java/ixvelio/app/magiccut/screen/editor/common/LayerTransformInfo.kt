/*
 * Holds one layer's rotation, per-axis scale, centre point and two integer widths as an immutable
 * value that can travel through a Parcel. writeToParcel writes the seven fields in declaration
 * order and CREATOR reads them back in that same order, so both sides must change together.
 */
package ixvelio.app.magiccut.screen.editor.common

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import androidx.annotation.Keep

@Keep
data class LayerTransformInfo(
    val rotation: Float = 0f,
    val scaleX: Float = 1f,
    val scaleY: Float = 1f,
    val centerX: Float = 0.5f,
    val centerY: Float = 0.5f,
    val imageWidth: Int = -1,
    val aspectWidth: Int = -1,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Creator<LayerTransformInfo> = object : Creator<LayerTransformInfo> {
            // Reads by position: five floats, then two ints, matching writeToParcel. Reordering
            // either side would silently swap values rather than fail.
            override fun createFromParcel(source: Parcel) =
                LayerTransformInfo(
                    source.readFloat(),
                    source.readFloat(),
                    source.readFloat(),
                    source.readFloat(),
                    source.readFloat(),
                    source.readInt(),
                    source.readInt(),
                )

            override fun newArray(size: Int) = arrayOfNulls<LayerTransformInfo>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(rotation)
        dest.writeFloat(scaleX)
        dest.writeFloat(scaleY)
        dest.writeFloat(centerX)
        dest.writeFloat(centerY)
        dest.writeInt(imageWidth)
        dest.writeInt(aspectWidth)
    }
}
