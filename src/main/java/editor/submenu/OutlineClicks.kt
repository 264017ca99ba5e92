package editor.submenu

import android.view.View
import android.widget.CompoundButton
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline

// The outline sub-menu's reset button and on/off switch. Each redraws the controls, then applies
// the outline; updateOutline's callback fires only for a real change.

private fun EditorSubMenuOutline.showOutline(outline: LayerOutline) {
    bindOutline(outline)
    updateOutline(outline)
}

/** The reset button: back to the outline the item had when the sub-menu opened. */
class OutlineResetClick(private val menu: EditorSubMenuOutline) : (View) -> Unit {
    override fun invoke(view: View) = menu.showOutline(menu.outline)
}

/** On: the menu's default outline; off: no outline. */
class OutlineSwitchListener(private val menu: EditorSubMenuOutline) : (View) -> Unit {
    override fun invoke(view: View) {
        val on = (view as CompoundButton).isChecked
        menu.showOutline(if (on) menu.defaultOutline else LayerOutline.None)
    }
}
