package editor.submenu

import com.google.android.material.slider.Slider
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuShadow

/**
 * The merged slider listener; [kind] names the slider it serves. Kind 1: the shadow sub-menu's
 * distance slider ([target] is the EditorSubMenuShadow). Only user changes apply.
 */
class ShadowDistanceListener(
    private val target: Any,
    private val kind: Int,
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser && kind == 1) {
            val menu = target as EditorSubMenuShadow
            menu.updateItemShadow(menu.item.shadow.copyWithNewDistance(value))
        }
    }
}
