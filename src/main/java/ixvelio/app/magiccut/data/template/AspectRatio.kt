package ixvelio.app.magiccut.data.template

import android.os.Parcel
import android.os.Parcelable

/** A canvas size in pixels; ratio is width / height. */
data class AspectRatio(
    val width: Int,
    val height: Int,
    val ratio: Float = width.toFloat() / height,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeFloat(ratio)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AspectRatio> {
            override fun createFromParcel(source: Parcel) =
                AspectRatio(source.readInt(), source.readInt(), source.readFloat())

            override fun newArray(size: Int) = arrayOfNulls<AspectRatio>(size)
        }
    }
}
