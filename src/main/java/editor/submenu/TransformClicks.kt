package editor.submenu

import android.view.View
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuTransform

// The transform sub-menu's controls: each hands the clicked view and the menu's item to the
// menu's callback, which tells them apart by the view's id.

private fun EditorSubMenuTransform.report(view: View) {
    callback?.invoke(view, currentItem)
}

class TransformRotateClick(private val menu: EditorSubMenuTransform) : (View) -> Unit {
    override fun invoke(view: View) = menu.report(view)
}

class TransformFlipHorizontalClick(private val menu: EditorSubMenuTransform) : (View) -> Unit {
    override fun invoke(view: View) = menu.report(view)
}

class TransformFlipVerticalClick(private val menu: EditorSubMenuTransform) : (View) -> Unit {
    override fun invoke(view: View) = menu.report(view)
}

class TransformResetClick(private val menu: EditorSubMenuTransform) : (View) -> Unit {
    override fun invoke(view: View) = menu.report(view)
}

/** The lock switch: checked means unlocked. */
class TransformSwitchListener(private val menu: EditorSubMenuTransform) : (View) -> Unit {
    override fun invoke(view: View) = menu.report(view)
}
