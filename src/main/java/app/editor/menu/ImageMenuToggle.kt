package app.editor.menu

import android.view.View
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView

class ImageMenuToggle(
 private val imageView: EditorMenuImageView
) : (View) -> Unit {

 override fun invoke(v: View) {

  // The copy leaves the view's current item untouched until it is replaced below.
  val item = imageView.item
  val newItem = item.copy(
   properties = item.properties.copy(
    isLocked = !item.isLocked
   )
  )

  // The callback runs first, so during it imageView.item still holds the old lock state.
  imageView.callback?.invoke(v, newItem)

  // Cập nhật lại trạng thái khóa của item trong view
  imageView.setItem(newItem)
 }
}
