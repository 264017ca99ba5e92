package layer

import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView

/** A colour ("#RRGGBB") chosen in the background menu becomes the background. */
class EditorMenuCallbacks(private val menu: EditorMenuBackgroundView) : (String) -> Unit {
    override fun invoke(color: String) = menu.replaceBackground(color, null)
}
