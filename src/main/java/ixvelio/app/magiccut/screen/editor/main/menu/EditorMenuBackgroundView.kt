/*
 * Builds the background-editing panel of the editor menu. It inflates its layout, wires the option
 * buttons, a colour swatch list and an image picker, and reports changes through two callback
 * properties. setItem stores the current BackgroundMenuItem and refreshes the preview, title and
 * selected swatch. Transform, lock and delete clicks pass that item, or a lock-toggled copy, to
 * callback, while replaceBackground sends a copy with a new colour or image to replaceCallback.
 * Because item is lateinit, setItem must run before any option click or replaceBackground call.
 */
package ixvelio.app.magiccut.screen.editor.main.menu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import views.EditorViewUtils

import com.airbnb.epoxy.EpoxyRecyclerView
import resultcallbacks.BackgroundPickCallback
import views.ViewHelper

import androidx.activity.result.contract.ActivityResultContracts

import androidx.appcompat.app.AppCompatActivity

import app.editor.menu.BackgroundMenuItem
import layer.ColorCallbacks
import layer.EditorMenuCallbacks
import app.editor.menu.LayerItem

import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.ColorEpoxyController
import ixvelio.app.magiccut.customview.LayerActionItemView
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity

import databinding.EditorMenuBackgroundBinding

import views.ViewFinder

class EditorMenuBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Holds the current menu item. It is replaced by setItem and by the lock toggle, and read by
     * every option click.
     */
    private lateinit var item: BackgroundMenuItem
    val binding: EditorMenuBackgroundBinding
    var callback: ((View, LayerItem) -> Unit)? = null
    var replaceCallback: ((BackgroundMenuItem) -> Unit)? = null
    /**
     * This is null when the context is not an AppCompatActivity, and in that case the replace
     * button does nothing.
     */
    private val imagePickerLauncher: ActivityResultLauncher<Intent>?

    private val colorEpoxyController by lazy {
        // Sets a fixed palette of 20 hex colours shown as swatches. setItem passes the item's
        // colour to it as the selection.
        ColorEpoxyController().apply {
            setColors(
                listOf(
                    "#FFFFFF",
                    "#000000",
                    "#FFE601",
                    "#FA3232",
                    "#00B05C",
                    "#4481F8",
                    "#FD9F00",
                    "#FF7F50",
                    "#FFA07A",
                    "#FFD700",
                    "#FFFF00",
                    "#7FFF00",
                    "#00FF00",
                    "#008000",
                    "#008080",
                    "#0000FF",
                    "#4B0082",
                    "#DDA0DD",
                    "#FF0000",
                    "#5E17EB",
                )
            )
        }
    }

    init {
        // Inflates with this view as parent and attaches the children, so the lookups below search
        // inside this view.
        LayoutInflater.from(context).inflate(R.layout.editor_menu_background, this)

        // Looks up a required child of the inflated layout, failing with its resource name when missing
        fun <T : View> requireChild(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewFinder.findChildById<T>(id, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        }

        val btnDone = requireChild<ImageView>(R.id.btn_done)
        val btnReplace = requireChild<LayerActionItemView>(R.id.btn_replace)
        // Looked up only so that inflation fails early if the layout lacks this child; the view
        // itself is not kept.
        requireChild<LinearLayout>(R.id.option_container)
        val optionDelete = requireChild<LayerActionItemView>(R.id.option_delete)
        val optionLock = requireChild<LayerActionItemView>(R.id.option_lock)
        val optionTransform = requireChild<LayerActionItemView>(R.id.option_transform)
        val preview = requireChild<EditorMenuThumbnailImageView>(R.id.preview)
        val rvColor = requireChild<EpoxyRecyclerView>(R.id.rv_color)
        val scroller = requireChild<NestedScrollView>(R.id.scroller)
        val title = requireChild<TextView>(R.id.title)
        requireChild<ConstraintLayout>(R.id.view_top)
        binding = EditorMenuBackgroundBinding(
            this,
            btnDone,
            btnReplace,
            optionDelete,
            optionLock,
            optionTransform,
            preview,
            rvColor,
            scroller,
            title
        )

        // An AndroidX activity throws if registerForActivityResult is called after it has started,
        // so this view must be built during the activity's setup. Picker results go to
        // BackgroundPickCallback, which is given this view.
        val activityLauncher = (context as? AppCompatActivity)?.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BackgroundPickCallback(this))
        imagePickerLauncher = activityLauncher

        binding.rvColor.run {
            setItemSpacingDp(8)
            setController(colorEpoxyController)
        }

        binding.btnReplace.run {
            // Opens ImagePickerActivity; the chosen result arrives through the launcher registered
            // above.
            ViewHelper.setOnClick(binding.btnReplace) {
                imagePickerLauncher?.launch(
                    Intent(context, ImagePickerActivity::class.java)
                )
            }
        }

        binding.optionTransform.run {
            ViewHelper.setOnClick(this) { view ->
                callback?.invoke(view, item)
            }
        }

        binding.optionLock.run {
            // Builds a copy with the lock flag inverted (locked true becomes false), reports it,
            // and then calls setItem so later clicks see the new state.
            ViewHelper.setOnClick(this) { view ->
                val menu = item.copy(
                    properties = item.properties.copy(
                        item.isLocked().not()
                    )
                )
                callback?.invoke(view, menu)
                setItem(menu)
            }
        }

        binding.optionDelete.run {
            ViewHelper.setOnClick(this) { view ->
                callback?.invoke(view, item)
            }
        }

        colorEpoxyController.setCallbacks(ColorCallbacks(EditorMenuCallbacks(this), this))
    }

    fun setDoneClickListener(listener: View.OnClickListener) {
        binding.btnDone.run {
            ViewHelper.setOnClick(this, listener::onClick)
        }
    }

    fun setItem(item: BackgroundMenuItem?) {
        // A null item is ignored, so the previous item and its display stay as they were.
        if (item == null) return
        this.item = item
        binding.preview.run {
            val uri = item.imageUri
            val color = item.color
            EditorViewUtils.showThumbnail(this, color, uri)
        }
        binding.title.text = item.title
        colorEpoxyController.setSelectedItem(item.color)
    }

    /** A new background: a colour ("#RRGGBB") or else a picked image, for the replace callback. */
    fun replaceBackground(color: String?, imageUri: Uri?) {
        // Copies the current item with both fields replaced. Passing a colour with a null uri
        // therefore clears any image, and the reverse also holds. setItem must have run before
        // this call.
        replaceCallback?.invoke(item.copy(color = color, imageUri = imageUri))
    }
}
