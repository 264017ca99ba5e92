/*
 * Checks the template model's Parcel round trip and the fixed values of the shadow and outline
 * presets. The shadow checks pin each preset's direction and distance, and how the two copy
 * methods turn them into centre offsets. The last test checks what the utilities count as off.
 */
package ixvelio.app.magiccut

import android.os.Parcel
import util.ShadowUtils
import ixvelio.app.magiccut.data.template.Background
import ixvelio.app.magiccut.data.template.Concept
import ixvelio.app.magiccut.data.template.ConceptImage
import ixvelio.app.magiccut.data.template.Position
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.OutlineUtils

@RunWith(RobolectricTestRunner::class)
class ModelTest {

    @Test
    fun templateSurvivesParcel() {
        val base = EditorTestSupport.template()
        // An image background, and a concept without label or optimize path (nulls on the wire).
        val template = base.copy(
            background = Background(image = "file:///bg.png"),
            concepts = base.concepts + Concept(null, ConceptImage(null, 0), Position()),
        )
        // The parcel is written, rewound to position 0 so reading starts at its first byte, read
        // back through CREATOR and compared by equality. recycle then returns it to the pool.
        val parcel = Parcel.obtain()
        template.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(template, Template.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun shadowDirectionAndDistance() {
        assertEquals(25f, LayerShadow.Below.distance)
        assertEquals(35f, LayerShadow.BelowRight.distance)
        assertEquals(0f, LayerShadow.Below.direction)
        assertEquals(-90f, LayerShadow.Right.direction)
        assertEquals(-45f, LayerShadow.BelowRight.direction)
        assertEquals(45f, LayerShadow.BelowLeft.direction)
        // The argument becomes the direction; the floored length is kept.
        val turned = LayerShadow.BelowRight.copyWithNewDirection(90f)
        // A direction of 90 degrees puts the whole offset on X as -0.07, with Y at 0.
        assertEquals(-0.07f, turned.deltaCenterX, 1e-4f)
        assertEquals(0f, turned.deltaCenterY, 1e-4f)
        // Zero keeps the shadow; a negative distance counts by its size; the direction stays.
        assertSame(LayerShadow.Below, LayerShadow.Below.copyWithNewDistance(0f))
        // A distance of -50 gives the same result as 50 would. Below's direction of 0 keeps X at 0
        // and puts 0.1 on Y.
        val farther = LayerShadow.Below.copyWithNewDistance(-50f)
        assertEquals(0f, farther.deltaCenterX, 1e-6f)
        assertEquals(0.1f, farther.deltaCenterY, 1e-6f)
    }

    @Test
    fun offMeansTheNonePresetNotTheDefaultValues() {
        assertTrue(ShadowUtils.isShadowOff(LayerShadow.None))
        // A copy of None that changes only its colour still counts as off.
        assertTrue(ShadowUtils.isShadowOff(LayerShadow.None.copy(color = 0)))
        assertFalse(ShadowUtils.isShadowOff(LayerShadow.Below))
        assertTrue(OutlineUtils.isOutlineOff(LayerOutline.None))
        assertFalse(OutlineUtils.isOutlineOff(LayerOutline.Default))
    }
}
