package editor.submenu

import com.google.android.material.slider.Slider
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuShadow

/** The intensity slider: only user drags change the shadow's intensity (0..100). */
class ShadowIntensityListener(
    private val menu: EditorSubMenuShadow
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) {
            menu.updateItemShadow(menu.item.shadow.copy(intensity = value.toInt()))
        }
    }
}
