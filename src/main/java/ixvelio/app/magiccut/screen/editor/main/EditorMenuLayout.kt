package ixvelio.app.magiccut.screen.editor.main

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ixvelio.app.magiccut.R

/**
 * Holds the editor's menus and sub-menus, one shown at a time, at the menu height.
 */
class EditorMenuLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val menuHeight: Int = resources.getDimensionPixelSize(R.dimen.editor_menu_height)
}
