package ixvelio.app.magiccut.screen.editor.main.menu.main

import android.view.View
import app.editor.menu.BackgroundMenuItem
import app.editor.menu.ImageLayer
import app.editor.menu.LayerItem
import app.editor.menu.TextLayerItem
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import app.editor.menu.LayerCopies
import ixvelio.app.magiccut.R

/**
 * The main menu's layer list: the layers top first, then the background row. A click on a row, its
 * eye or its lock reaches [callbacks] with the clicked view and the item the click asks for (the eye
 * and the lock hand on a copy with that flag flipped).
 */
class EditorMainMenuEpoxyController : EpoxyController() {

    private val layers = mutableListOf<LayerItem>()

    val items: List<LayerItem>
        get() = layers

    private var background: BackgroundMenuItem? = null

    var backgroundItem: BackgroundMenuItem
        get() = background ?: throw UninitializedPropertyAccessException("backgroundItem")
        set(value) {
            background = value
            requestModelBuild()
        }

    var callbacks: ((View, LayerItem) -> Unit)? = null

    private val rowClickListener = OnModelClickListener<EpoxyModel<*>, Any> { model, _, clickedView, _ ->
        val item = when (model) {
            is ImageItemViewModel -> model.item
            is TextItemViewModel -> model.item
            else -> (model as BackgroundItemViewModel).item
        }
        val newItem = when (clickedView.id) {
            R.id.ic_eye -> LayerCopies.withProperties(item, null, !item.isVisible, null, null, 13)
            R.id.ic_lock -> LayerCopies.withProperties(item, !item.isLocked, null, null, null, 14)
            else -> item
        }
        callbacks?.invoke(clickedView, newItem)
    }

    fun addLayer(item: LayerItem, index: Int) {
        layers.add(index, item)
        requestModelBuild()
    }

    fun removeLayer(item: LayerItem) {
        layers.removeAll { it.layerId == item.layerId }
        requestModelBuild()
    }

    /** Puts the new value of a layer (or of the background) in its row. */
    fun refreshLayer(item: LayerItem) {
        if (item is BackgroundMenuItem) {
            background = item
        } else {
            val index = indexOf(item)
            if (index < 0) return
            layers[index] = item
        }
        requestModelBuild()
    }

    fun indexOf(item: LayerItem) = layers.indexOfFirst { it.layerId == item.layerId }

    fun bringToFront(item: LayerItem) = moveLayer(indexOf(item), 0)

    fun bringToBack(item: LayerItem) = moveLayer(indexOf(item), layers.lastIndex)

    /** Moves a layer's row; a drag has already moved it on screen, so this only keeps the list in step. */
    fun moveLayer(from: Int, to: Int) {
        if (from < 0) return
        layers.add(to, layers.removeAt(from))
        requestModelBuild()
    }

    override fun buildModels() {
        layers.forEach { item ->
            when (item) {
                is ImageLayer -> ImageItemViewModel(item, rowClickListener).addTo(this)
                is TextLayerItem -> TextItemViewModel(item, rowClickListener).addTo(this)
            }
        }
        background?.let { background ->
            BackgroundItemViewModel()
                .setItem(background)
                .setEyeShow(background.isVisible)
                .setLocked(background.isLocked)
                .setClickListener(rowClickListener)
                .id(background.layerId.toLong())
                .addTo(this)
        }
    }
}
