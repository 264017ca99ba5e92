/*
 * Models a drop shadow as an intensity percentage, blur, color and an offset of the shadow centre
 * stored as fractional deltas, with presets and Parcelable support. Editing works in polar terms:
 * distance and direction are derived from the deltas, and copyWithNewDirection and
 * copyWithNewDistance turn edited values back into deltas through copy, leaving this instance
 * unchanged. Both parcel methods use the order id, intensity, blur, color, deltaCenterX,
 * deltaCenterY.
 */
package ixvelio.app.magiccut.screen.editor.main.model

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.floor
import kotlin.math.sqrt

@Keep
data class LayerShadow(
    val id: String,
    val intensity: Int,
    val blur: Int,
    val color: Int,
    val deltaCenterX: Float,
    val deltaCenterY: Float
) : Parcelable {

    companion object {
        /**
         * Converts fractional delta lengths into whole distance units, so a length of 0.05 gives
         * 25.
         */
        private const val DISTANCE_SCALE = 500

        @JvmField
        val None = LayerShadow(
            id = "None",
            intensity = 45,
            blur = 20,
            color = Color.WHITE,
            deltaCenterX = 0.01f,
            deltaCenterY = 0.01f
        )

        @JvmField
        val Below = LayerShadow(
            id = "Below",
            intensity = 45,
            blur = 20,
            color = Color.BLACK,
            deltaCenterX = 0f,
            deltaCenterY = 0.05f
        )

        @JvmField
        val Right = LayerShadow(
            id = "Right",
            intensity = 45,
            blur = 20,
            color = Color.BLACK,
            deltaCenterX = 0.05f,
            deltaCenterY = 0f
        )

        @JvmField
        val BelowRight = LayerShadow(
            id = "BelowRight",
            intensity = 45,
            blur = 20,
            color = Color.BLACK,
            deltaCenterX = 0.05f,
            deltaCenterY = 0.05f
        )

        @JvmField
        val BelowLeft = LayerShadow(
            id = "BelowLeft",
            intensity = 45,
            blur = 20,
            color = Color.BLACK,
            deltaCenterX = -0.05f,
            deltaCenterY = 0.05f
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<LayerShadow> {
            override fun createFromParcel(parcel: Parcel): LayerShadow {
                return LayerShadow(
                    id = parcel.readString()!!,
                    intensity = parcel.readInt(),
                    blur = parcel.readInt(),
                    color = parcel.readInt(),
                    deltaCenterX = parcel.readFloat(),
                    deltaCenterY = parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<LayerShadow?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Maps the 0 to 100 intensity onto 0 to 255 and truncates the result, so 45 gives 114.
     */
    val intensity255: Int
        get() = (intensity * 255F / 100).toInt()

    /**
     * Returns the length of the delta vector in DISTANCE_SCALE units, floored. For BelowRight,
     * (0.05, 0.05) has a length of about 0.0707, which gives 35.
     */
    val distance: Float
        get() {
            val distance =
                sqrt(deltaCenterX * deltaCenterX + deltaCenterY * deltaCenterY)
            return floor(distance * DISTANCE_SCALE)
        }

    val direction: Float
        get() {
            val center = PointF(0f, 0f)
            val top = PointF(0f, distance)
            val point = PointF(deltaCenterX, deltaCenterY)
            // The top angle is always 0 because top.x is 0 and distance is not negative, so this
            // reduces to minus atan2(dx, dy). Below gives 0, Right gives -90 and BelowLeft gives
            // 45.
            val degree = Math.toDegrees(
                atan2(
                    (top.x - center.x).toDouble(),
                    (top.y - center.y).toDouble()
                ) - atan2(
                    (point.x - center.x).toDouble(),
                    (point.y - center.y).toDouble()
                )
            ).toFloat()
            val direction = if (degree > 180F) degree - 360F else degree
            return floor((if (direction < -180F) direction + 360 else direction).toDouble()).toFloat()
        }

    /**
     * Rebuilds the deltas from the current floored distance and the given angle, which replaces
     * the direction rather than adding to it. The point (0, -d) rotated by angle+180 equals (0, d)
     * rotated by angle, so 0 points down and -90 yields (d, 0), as in Right. The length also snaps
     * to the floored distance, so BelowRight's 0.0707 becomes 0.07.
     */
    fun copyWithNewDirection(deltaDirection: Float): LayerShadow {
        val floats = floatArrayOf(
            0F,
            -distance / DISTANCE_SCALE
        )
        val matrix = Matrix()
        matrix.setRotate(deltaDirection + 180, 0F, 0F)
        matrix.mapPoints(floats)
        return copy(deltaCenterX = floats[0], deltaCenterY = floats[1])
    }

    fun copyWithNewDistance(newDistance: Float): LayerShadow {
        // A zero distance keeps the current offset instead of collapsing the shadow onto the
        // layer.
        if (newDistance == 0f) {
            return this
        }
        // Scales both deltas by the same factor so the direction is kept, and ignores the sign of
        // newDistance. For Below (distance 25), a new distance of 50 gives a scale of 2 and a
        // deltaCenterY of 0.1.
        val scale = abs(newDistance) / distance
        return copy(deltaCenterX = deltaCenterX * scale, deltaCenterY = deltaCenterY * scale)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(intensity)
        out.writeInt(blur)
        out.writeInt(color)
        out.writeFloat(deltaCenterX)
        out.writeFloat(deltaCenterY)
    }
}
