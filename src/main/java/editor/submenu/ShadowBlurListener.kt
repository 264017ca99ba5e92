/*
 * Writes the user's slider moves into the shadow blur of the sub-menu's current item, passing a
 * copied shadow to updateItemShadow.
 */
package editor.submenu

import com.google.android.material.slider.BaseOnChangeListener
import com.google.android.material.slider.Slider
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuShadow

class ShadowBlurListener(
    private val menu: EditorSubMenuShadow
) : BaseOnChangeListener<Slider> {

    override fun onValueChange(slider: Slider, newValue: Float, fromUser: Boolean) {
        if (fromUser) {
            val item = menu.item
            // toInt truncates, so 7.8f gives blur 7.
            menu.updateItemShadow(item.shadow.copy(blur = newValue.toInt()))
        }
    }

}
