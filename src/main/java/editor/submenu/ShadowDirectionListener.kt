package editor.submenu

import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuShadow

/**
 * The direction slider's listener; the MiddlePointSlider calls it for user changes only. The value
 * is the new direction in degrees, the distance kept.
 */
class ShadowDirectionListener(
    private val menu: EditorSubMenuShadow
) : (Float) -> Unit {

    override fun invoke(direction: Float) {
        menu.updateItemShadow(menu.item.shadow.copyWithNewDirection(direction))
    }
}
