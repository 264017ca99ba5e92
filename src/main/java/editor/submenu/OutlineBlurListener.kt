/*
 * Writes the user's slider moves into the blur of the sub-menu's current outline, handing a copied
 * outline to updateOutline.
 */
package editor.submenu

import com.google.android.material.slider.BaseOnChangeListener
import com.google.android.material.slider.Slider
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuOutline

class OutlineBlurListener(
    private val menu: EditorSubMenuOutline
) : BaseOnChangeListener<Slider> {

    override fun onValueChange(
        v: Slider,
        value: Float,
        fromUser: Boolean
    ) {
        // Changes made from code rather than by the user are skipped, so only touches update the
        // outline.
        if(fromUser){
            val item = menu.item
            // Truncates, so a slider value of 4.9f gives blur 4.
            val newOutline = item.outline.copy(blur = value.toInt())
            menu.updateOutline(newOutline)
        }
    }

}
