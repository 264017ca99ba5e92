package editor.submenu

import android.view.View
import android.widget.CompoundButton
import util.ShadowUtils
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuShadow
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

// The shadow sub-menu's presets, reset and on/off switch. Each redraws the controls and applies
// the new shadow through refreshShadow, whose callback fires only for a real change.

/**
 * A preset moves the shadow to that preset's offset and keeps its colour, blur and intensity;
 * a shadow that is off takes the whole preset.
 */
private fun EditorSubMenuShadow.applyPreset(preset: LayerShadow) {
    val current = item.shadow
    val base = if (ShadowUtils.isShadowOff(current)) preset else current
    EditorSubMenuShadow.refreshShadow(
        this,
        base.copy(id = preset.id, deltaCenterX = preset.deltaCenterX, deltaCenterY = preset.deltaCenterY)
    )
}

class ShadowBelowClick(private val menu: EditorSubMenuShadow) : (View) -> Unit {
    override fun invoke(view: View) = menu.applyPreset(LayerShadow.Below)
}

class ShadowRightClick(private val menu: EditorSubMenuShadow) : (View) -> Unit {
    override fun invoke(view: View) = menu.applyPreset(LayerShadow.Right)
}

class ShadowBelowRightClick(private val menu: EditorSubMenuShadow) : (View) -> Unit {
    override fun invoke(view: View) = menu.applyPreset(LayerShadow.BelowRight)
}

class ShadowBelowLeftClick(private val menu: EditorSubMenuShadow) : (View) -> Unit {
    override fun invoke(view: View) = menu.applyPreset(LayerShadow.BelowLeft)
}

/** Back to the shadow the item had when the sub-menu opened. */
class ShadowResetClick(private val menu: EditorSubMenuShadow) : (View) -> Unit {
    override fun invoke(view: View) = EditorSubMenuShadow.refreshShadow(menu, menu.shadow)
}

/** On: the menu's default shadow; off: no shadow. */
class ShadowSwitchListener(private val menu: EditorSubMenuShadow) : (View) -> Unit {
    override fun invoke(view: View) {
        val on = (view as CompoundButton).isChecked
        EditorSubMenuShadow.refreshShadow(menu, if (on) menu.defaultShadow else LayerShadow.None)
    }
}
