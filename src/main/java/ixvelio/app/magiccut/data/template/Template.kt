package ixvelio.app.magiccut.data.template

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

/** What the editor opens (intent extra "data"): canvas ratio, background and concept layers. */
data class Template(
    val aspectRatio: AspectRatio,
    val background: Background,
    val concepts: List<Concept>,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        aspectRatio.writeToParcel(dest, flags)
        dest.writeString(background.color)
        dest.writeString(background.image)
        dest.writeInt(concepts.size)
        concepts.forEach {
            dest.writeString(it.label)
            dest.writeString(it.image.getOptimizePath())
            dest.writeInt(it.image.width)
            dest.writeFloat(it.position.rotation)
            dest.writeFloat(it.position.scale)
            dest.writeFloat(it.position.center.x)
            dest.writeFloat(it.position.center.y)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Template> {
            override fun createFromParcel(source: Parcel) = Template(
                AspectRatio.CREATOR.createFromParcel(source),
                Background(source.readString(), source.readString()),
                List(source.readInt()) {
                    Concept(
                        source.readString(),
                        ConceptImage(source.readString(), source.readInt()),
                        Position(source.readFloat(), source.readFloat(), PointF(source.readFloat(), source.readFloat()))
                    )
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<Template>(size)
        }
    }
}

/** A colour "#RRGGBB" or an image Uri string; the colour wins when both are set. */
data class Background(val color: String? = null, val image: String? = null)

data class Concept(val label: String?, val image: ConceptImage, val position: Position)

/** optimizePath is the Uri string of the image to show; width is its width in pixels. */
data class ConceptImage(private val optimizePath: String?, val width: Int) {
    fun getOptimizePath() = optimizePath
}

/** center is normalised to the canvas (0.5, 0.5 = middle). */
data class Position(val rotation: Float = 0f, val scale: Float = 1f, val center: PointF = PointF(0.5f, 0.5f))
