/*
 * Runs the layer editor screen. onCreate reads a Template from the intent, sizes the preview to
 * its aspect ratio, wires callback objects to the preview, the menus and the buttons, and then
 * loads the background and concept layers in coroutines. Layer state is held in two places that
 * are kept in step: the EditorPreviewView draws the layers and owns their transforms, and the main
 * menu's epoxy controller holds the ordered LayerItem rows, top first. Most edit methods update
 * both and then record an EditAction through pushHistory into the view model's undo stack. Only
 * the menu panels asked for are shown.
 */
package ixvelio.app.magiccut.screen.editor.main

import actions.EditAction
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import actions.EditActions
import base.BaseActivity
import app.editor.menu.LayerCopies
import views.ViewHelper
import databinding.LayerEditorBinding
import app.nornelix.callbacks.AddImageAction
import app.nornelix.callbacks.AddTextAction
import app.nornelix.callbacks.ApplyChangesAction
import app.nornelix.callbacks.BackPressAction
import editor.BackgroundMenuCallback
import app.nornelix.callbacks.ClearSelectionAction
import app.nornelix.callbacks.DeleteItemAction
import app.nornelix.callbacks.DeleteItemByIdAction
import app.nornelix.callbacks.ImageSaveSession
import app.nornelix.callbacks.ItemClickHandler
import app.nornelix.callbacks.ItemMenuActionHandler
import app.nornelix.callbacks.ItemViewUpdateHandler
import editor.MenuDoneClickListener
import app.nornelix.callbacks.RedoClickHandler
import editor.ReplaceBackgroundCallback
import editor.ReplaceImageCallback
import app.nornelix.callbacks.ResizeAction
import app.nornelix.callbacks.SaveClickHandler
import app.nornelix.callbacks.SelectItemAction
import editor.ShadowDoneClickListener
import editor.ShadowMenuCallback
import app.nornelix.callbacks.ShowItemMenuAction
import editor.TextColorCallback
import editor.TextMenuCallback
import app.nornelix.callbacks.ToggleSelectionAction
import app.nornelix.callbacks.TransformChangeHandler
import editor.TransformDoneClickListener
import editor.TransformMenuCallback
import editor.UiStateCollector
import editor.UndoClickHandler
import events.EditorBackEvent
import events.EditorOpenEvent
import flows.FlowObserver
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.editor.menu.BackgroundMenuItem
import app.editor.menu.ImageLayer
import app.editor.menu.LayerItem
import app.editor.menu.TextLayerItem
import app.editor.menu.copy
import org.koin.androidx.viewmodel.ext.android.viewModel
import resizecallbacks.ResizeResultCallback
import resultcallbacks.InsertImageResultCallback
import resultcallbacks.ReplaceResultCallback
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Concept
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.addtext.AddTextFragment
import ixvelio.app.magiccut.screen.editor.addtext.AddTextStyleItem
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyController
import ixvelio.app.magiccut.screen.editor.main.preview.EditorPreviewView
import ixvelio.app.magiccut.screen.editor.resize.ResizeActivity
import util.OutlineUtils

/**
 * Each layer change goes through the methods below, which update the preview and the layer rows
 * together.
 */
class NorneLixActivity : BaseActivity() {

    companion object {
        /**
         * Position that addLayer inserts at when no index is given. The layer list is top first,
         * so 0 puts a new layer at the top of the list.
         */
        const val DEFAULT_INDEX = 0
    }

    // The setter's JVM name leaves setAspectRatio(AspectRatio) to the function below.
    @set:JvmName("assignAspectRatio")
    lateinit var aspectRatio: AspectRatio

    /**
     * Runs only from addTextLauncher on RESULT_OK, so it must be assigned before that launcher is
     * started; reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var pendingAction: () -> Unit

    /**
     * Koin-provided session holding the undo/redo history, the saved states and the UI state flow
     * that onCreate observes.
     */
    override val viewModel: ImageSaveSession by viewModel()

    /**
     * Shared helper passed to the open and back events when they are logged.
     */
    val tracking: ViewHelper = ViewHelper.INSTANCE

    /**
     * Not synchronized because it is only touched on the main thread; the first access,
     * setContentView in onCreate, inflates it.
     */
    val binding: LayerEditorBinding by lazy(LazyThreadSafetyMode.NONE) {
        LayerEditorBinding.inflate(layoutInflater)
    }

    /**
     * Result launchers are registered as field initializers so that registration happens before
     * the activity is started, which the Activity Result API requires.
     */
    val insertImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        InsertImageResultCallback(this, 4)
    )

    val replaceLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ReplaceResultCallback(this, 3)
    )

    val resizeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResizeResultCallback(this)
    )

    /**
     * The getters below read through the binding on each access, so nothing is cached.
     */
    val preview: EditorPreviewView
        get() = binding.layerPreview

    val layerController: EditorMainMenuEpoxyController
        get() = binding.menuMain.layerItemController

    /**
     * Holds only the controller's rows, top first; the background item is kept apart from them.
     */
    val layers: List<LayerItem>
        get() = binding.menuMain.layerItemController.items

    /**
     * Copies the controller's background item with the preview's current background transform, so
     * the stored item itself is left unchanged.
     */
    val backgroundLayer: BackgroundMenuItem
        get() = layerController.backgroundItem.copy(transformInfo = preview.getBackgroundTransformInfo())

    /**
     * The background is not among the layers, so it is checked first; first throws
     * NoSuchElementException when no layer has the id.
     */
    fun findLayerById(id: Int): LayerItem {
        if (layerController.backgroundItem.layerId == id) return layerController.backgroundItem
        return layers.first { it.layerId == id }
    }

    /**
     * Uses the preview's background id, so it is meaningful only after the background is loaded,
     * which is the order onCreate keeps.
     */
    fun createBackgroundItem() = BackgroundMenuItem(
        getString(R.string.common_background),
        preview.getBackgroundId()
    )

    /**
     * Dispatches on the tapped option's view id. Each sub-menu branch scrolls the panel to the
     * top, binds the item and shows only that sub-menu.
     */
    fun onLayerOptionClick(view: View, item: LayerItem) {
        when (view.id) {
            R.id.btn_outline -> {
                binding.subMenuOutline.binding.scrollView.smoothScrollTo(0, 0)
                binding.subMenuOutline.setItem(item)
                setSubMenuVisibility(outline = true)
                if (!OutlineUtils.isOutlineOff(item.outline)) {
                    // Redraws the layer only when its outline is not off.
                    preview.refreshLayer(item.layerId)
                }
            }
            R.id.btn_shadow -> {
                binding.subMenuShadow.binding.scrollView.smoothScrollTo(0, 0)
                binding.subMenuShadow.setItem(item)
                setSubMenuVisibility(shadow = true)
            }
            // The item is applied as given, and a copy built from the inverted visibility flag
            // goes to history.
            R.id.ic_eye -> applyLayerChange(item, LayerCopies.withProperties(item, null, !item.isVisible, null, null, 13), true)
            R.id.option_delete -> removeLayer(item, true)
            R.id.option_duplicate -> duplicateLayer(item)
            R.id.option_lock -> toggleLock(item)
            R.id.option_transform -> {
                // Does nothing when the preview has no transform for this layer.
                val transform = preview.getLayerTransformInfo(item.layerId) ?: return
                binding.subMenuTransform.binding.scrollView.scrollTo(0, 0)
                binding.subMenuTransform.setItem(LayerCopies.withTransform(item, transform))
                setSubMenuVisibility(transform = true)
            }
        }
    }

    /**
     * The lookup runs before the coroutine, so an unknown id throws at once. The coroutine then
     * waits 100 ms if asked, clears the preview selection, selects the layer and shows and binds
     * the menu that matches its type. A type outside these three only gets the selection.
     */
    fun selectLayer(layerId: Int, shouldDelay: Boolean) {
        val item = findLayerById(layerId)
        lifecycleScope.launch {
            if (shouldDelay) delay(100)
            preview.reset()
            preview.selectLayer(item.layerId)
            when (item) {
                is BackgroundMenuItem -> {
                    setMenuVisibility(menu_background = true)
                    binding.menuBackground.setItem(item)
                    binding.menuBackground.binding.scrollView.scrollTo(0, 0)
                }
                is ImageLayer -> {
                    setMenuVisibility(menu_image = true)
                    binding.menuImage.setItem(item)
                    binding.menuImage.binding.scrollView.scrollTo(0, 0)
                }
                is TextLayerItem -> {
                    setMenuVisibility(menu_text = true)
                    binding.menuText.setItem(item)
                    binding.menuText.binding.scrollView.scrollTo(0, 0)
                }
            }
        }
    }

    /**
     * Sends only the item's properties to the preview, not its transform or content, and refreshes
     * its row. History is written only when apply is true.
     */
    fun applyLayerChange(item: LayerItem, pushHistoryItem: LayerItem? = null, apply: Boolean = false) {
        preview.setLayerProperties(item.layerId, item.properties)
        binding.menuMain.layerItemController.refreshLayer(item)

        if (apply) pushHistory(EditActions.layerChange(item, 5, pushHistoryItem, null, 8))
    }

    /**
     * Rebinds the whole layer in the preview. push defaults to whether a previous item is given,
     * and an entry is recorded only if that previous item is not equal to the new one. For
     * example, updateTextLayer with an unchanged style records nothing.
     */
    fun updateLayer(item: LayerItem, pushHistoryItem: LayerItem? = null, push: Boolean = (pushHistoryItem != null), shouldSelect: Boolean = true) {
        preview.bindLayer(item)
        binding.menuMain.layerItemController.refreshLayer(item)

        if (push && pushHistoryItem != null) {
            if (pushHistoryItem != item) pushHistory(EditActions.layerChange(item, 4, pushHistoryItem, null, 8))
        }
        if (shouldSelect) selectLayer(item.layerId, true)
    }

    /**
     * With history, the current transform and the list index are captured before removal so that
     * undo can put the layer back where it was. If the preview has no transform for it, the method
     * returns and the layer stays.
     */
    fun removeLayer(layer: LayerItem, addToHistory: Boolean) {
        if (addToHistory) {
            val transform = preview.getLayerTransformInfo(layer.layerId) ?: return
            val index = layerController.indexOf(layer)
            pushHistory(EditActions.layerChange(LayerCopies.withTransform(layer, transform), 2, null, index, 4))
        }
        layerController.removeLayer(layer)
        preview.removeLayer(layer.layerId)
        setMenuVisibility(menu_main = true)
    }

    /**
     * Copies are moved by 0.05 on both center coordinates, so a center of (0.5, 0.5) becomes
     * (0.55, 0.55). They get a new view id, and image copies also get a numbered name. Other layer
     * types are not copied. The copy is added at the top with history and then selected.
     */
    fun duplicateLayer(layer: LayerItem) {
        val transform = preview.getLayerTransformInfo(layer.layerId) ?: return
        // Shift duplicated layer
        val newTransform = transform.copy(
            centerX = transform.centerX + 0.05f,
            centerY = transform.centerY + 0.05f,
        )
        val newLayer = when (layer) {
            is ImageLayer -> {
                ImageLayer(layer.uri, uniqueLayerName(layer.title), View.generateViewId(), newTransform)
            }
            is TextLayerItem -> {
                TextLayerItem(View.generateViewId(), layer.textStyle, newTransform)
            }
            else -> return
        }
        addLayer(newLayer, true, true)
    }

    /**
     * Transforms are read before setAspectRatio changes the canvas. Each layer is then rescaled
     * from the old ratio to a size laid over the new canvas. Only list layers are moved, not the
     * background.
     */
    fun applyResize(resize: ResizeActivity.ResizeResult) {
        resetAndShowMainMenu()
        lifecycleScope.launch {
            val layersTransformInfo = layers.map { it to preview.getLayerTransformInfo(it.layerId) }
            setAspectRatio(resize.newAspectRatio)
            val ratio = resize.oldAspectRatio.ratio
            val type = resize.type
            val canvas = resize.newAspectRatio
            val size = when (type) {
                "FILL" -> {
                    val canvasWidth = canvas.width
                    val canvasHeight = canvas.height
                    // FILL covers the canvas. With a 1000x1000 canvas and an old ratio of 1.5, 1.0
                    // < 1.5 gives Size(1500, 1000).
                    if (canvasWidth.toFloat() / canvasHeight < ratio) {
                        Size((canvasHeight * ratio).toInt(), canvasHeight)
                    } else {
                        Size(canvasWidth, (canvasWidth / ratio).toInt())
                    }
                }
                "FIT" -> {
                    val canvasWidth = canvas.width
                    val canvasHeight = canvas.height
                    // FIT stays inside the canvas. With the same inputs, 1.0 > 1.5 is false, so
                    // the result is Size(1000, 666).
                    if (canvasWidth.toFloat() / canvasHeight > ratio) {
                        Size((canvasHeight * ratio).toInt(), canvasHeight)
                    } else {
                        Size(canvasWidth, (canvasWidth / ratio).toInt())
                    }
                }
                else -> error("Illegal Resize Type: $type")
            }
            // Scale layer positions and widths to the resized canvas
            val layersNewTransformInfo = layersTransformInfo.map { (item, info) ->
                item to info?.copy(
                    centerX = (info.centerX - 0.5f) * size.width / canvas.width + 0.5f,
                    centerY = (info.centerY - 0.5f) * size.height / canvas.height + 0.5f,
                    imageWidth = info.imageWidth * size.width / info.aspectWidth,
                    aspectWidth = canvas.width
                )
            }

            // For example, with the FILL size above, a center x of 0.7 becomes (0.7 - 0.5) * 1500
            // / 1000 + 0.5 = 0.8. Layers whose transform was null are left as they are.
            layersNewTransformInfo.forEach { (layer, info) ->
                if (info != null) {
                    preview.setLayerTransform(layer.layerId, info)
                }
            }
        }
    }

    /**
     * A null layer means a new text layer is being created. The dialog is prefilled from the
     * existing style, and the callback below handles the result.
     */
    fun openTextEditor(layer: TextLayerItem?, edit: Boolean) {
        val textItem = layer?.textStyle

        val fragment = AddTextFragment()
        fragment.inputText = textItem?.text ?: ""
        fragment.isEdit = edit
        if (textItem != null) {
            fragment.alignMode = textItem.gravity
        }
        if (textItem != null) {
            fragment.textStyle = AddTextStyleItem(
                id = textItem.id,
                textSize = textItem.textSize,
                textColor = textItem.textColor,
                font = textItem.font,
                textStyle = textItem.textStyle
            )
        }
        // Blank text removes an existing layer with history and ignores a new one. Otherwise an
        // existing layer is updated, and a new one is added at the top with a default transform.
        fragment.callback = { newStyle ->
            if (newStyle.text.isBlank()) {
                if (layer != null) {
                    removeLayer(layer, true)
                }
            } else if (layer != null) {
                updateTextLayer(layer, layer.copy(textStyle = newStyle))
            } else {
                addLayer(TextLayerItem(View.generateViewId(), newStyle, LayerTransformInfo()))
            }
        }
        fragment.show(supportFragmentManager, null)
    }

    /**
     * Both items get the preview's current transform, so the history entry differs from the new
     * layer only in its text style. Nothing happens if the layer has no transform.
     */
    fun updateTextLayer(oldTextLayer: TextLayerItem, textLayer: TextLayerItem) {
        val transform = preview.getLayerTransformInfo(oldTextLayer.layerId) ?: return
        updateLayer(textLayer.copy(transformInfo = transform), oldTextLayer.copy(transformInfo = transform), true)
    }

    /**
     * Same path as the visibility toggle, built from the inverted lock flag instead.
     */
    fun toggleLock(item: LayerItem) {
        applyLayerChange(item, LayerCopies.withProperties(item, !item.isLocked, null, null, null, 14), true)
    }

    /**
     * Adds the layer to the preview first and then to the menu list. The preview order is
     * re-synced only when an explicit index is given. Selection waits 100 ms through selectLayer.
     */
    fun addLayer(item: LayerItem, addToHistory: Boolean = true, shouldSelect: Boolean = true, index: Int? = null) {
        preview.addLayer(item)

        val insertIndex = index ?: DEFAULT_INDEX

        binding.menuMain.addLayer(item, insertIndex)

        if (index != null) updateLayerOrder()

        if (addToHistory) pushHistory(EditActions.layerChange(item, 1, null, 0, 4))
        if (shouldSelect) selectLayer(item.layerId, true)
    }

    /**
     * With layers [A top, B, C bottom], the preview gets [C, B, A].
     */
    fun updateLayerOrder() {
        // Preview expects the bottom layer first
        val layerIds = layers.reversed().map { it.layerId }
        preview.bringLayersToFront(ArrayList(layerIds))
    }

    /**
     * The redo stack's emptiness disables redo, so clearing it when clearRedoOnPush is set
     * disables redo after a new action. Button state is refreshed after every push.
     */
    fun pushHistory(action: EditAction) {
        val history = viewModel.history
        // The newest action goes to the end of the undo stack.
        history.undoStack.add(action)
        if (history.clearRedoOnPush) {
            history.redoStack.clear()
        }
        updateUndoRedoState()
    }

    /**
     * Each button is enabled only while its stack is non-empty.
     */
    fun updateUndoRedoState() {
        binding.undo.isEnabled = !viewModel.history.undoStack.isEmpty()
        binding.redo.isEnabled = !viewModel.history.redoStack.isEmpty()
    }

    /**
     * Clears the preview selection and shows only the main menu.
     */
    fun resetAndShowMainMenu() {
        preview.reset()
        setMenuVisibility(menu_main = true)
    }

    /**
     * Sub-menus are always hidden first. Each of the four panels is then set visible exactly when
     * its flag is true, so a call with no arguments hides them all.
     */
    fun setMenuVisibility(
        menu_main: Boolean = false,
        menu_image: Boolean = false,
        menu_background: Boolean = false,
        menu_text: Boolean = false,
    ) {
        setSubMenuVisibility()
        if (binding.menuImage.visibility == View.VISIBLE && !menu_image) {
            binding.menuImage.visibility = View.GONE
        }
        if (binding.menuBackground.visibility == View.VISIBLE && !menu_background) {
            binding.menuBackground.visibility = View.GONE
        }
        if (binding.menuText.visibility == View.VISIBLE && !menu_text) {
            binding.menuText.visibility = View.GONE
        }
        binding.menuMain.visibility = if (menu_main) View.VISIBLE else View.GONE
        binding.menuImage.visibility = if (menu_image) View.VISIBLE else View.GONE
        binding.menuText.visibility = if (menu_text) View.VISIBLE else View.GONE
        binding.menuBackground.visibility = if (menu_background) View.VISIBLE else View.GONE
    }

    /**
     * A call with no arguments hides all three sub-menus.
     */
    fun setSubMenuVisibility(
        shadow: Boolean = false,
        outline: Boolean = false,
        transform: Boolean = false
    ) {
        binding.subMenuShadow.visibility = if (shadow) View.VISIBLE else View.GONE
        binding.subMenuOutline.visibility = if (outline) View.VISIBLE else View.GONE
        binding.subMenuTransform.visibility = if (transform) View.VISIBLE else View.GONE
    }

    /**
     * Stores the ratio and hands it to the container. The ConstraintLayout dimension ratio is set
     * as width:height, so 16x9 gives "16:9". The params are reassigned so that the change is laid
     * out. The container must sit in a ConstraintLayout, or the cast throws ClassCastException.
     */
    fun setAspectRatio(aspectRatio: AspectRatio) {
        this.aspectRatio = aspectRatio
        val container = binding.layerPreviewContainer
        container.aspectRatio = aspectRatio
        val layoutParams = container.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = "${aspectRatio.width}:${aspectRatio.height}"
        container.layoutParams = layoutParams
    }

    /**
     * Away from the main menu, Back only returns to it. On the main menu it finishes the screen,
     * asking first when there are unsaved edits. The back event is logged in each case.
     */
    override fun onBackPressed() {
        if (binding.menuMain.visibility != View.VISIBLE) {
            resetAndShowMainMenu()
        } else {
            val session = viewModel
            val history = session.history
            // Ask before leaving only when there are unsaved edits
            if (!session.savedStates.contains(history.lastAction()) && !history.undoStack.isEmpty()) {
                showConfirmDialog(
                    R.drawable.im_exit_yellow,
                    getString(R.string.popup_back_title),
                    getString(R.string.popup_back_body),
                    getString(R.string.common_cancel),
                    getString(R.string.common_sure),
                    { finish() },
                    {}
                )
            } else {
                finish()
            }
        }
        EditorBackEvent.create(tracking).log()
    }

    // The Java callbacks implement raw FunctionN types; the casts fit them to the typed slots.
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Missing template data throws a NullPointerException here.
        val template = intent.getParcelableExtra<Template>("data")!!

        // Must run before the concept layers are built, because addConceptLayer reads the lateinit
        // aspectRatio.
        setAspectRatio(template.aspectRatio)

        ViewHelper.setOnClick(binding.back, BackPressAction(this) as (View) -> Unit)
        ViewHelper.setOnClick(binding.save, SaveClickHandler(this) as (View) -> Unit)

        // Both stacks start empty, so both buttons start disabled; updateUndoRedoState changes
        // them later.
        binding.redo.isEnabled = false
        binding.undo.isEnabled = false
        ViewHelper.setOnClick(binding.undo, UndoClickHandler(this))
        ViewHelper.setOnClick(binding.redo, RedoClickHandler(this) as (View) -> Unit)

        preview.onSingleTapListener = ToggleSelectionAction(this) as (View) -> Unit
        preview.onTransformListener = TransformChangeHandler(this) as (View, LayerTransformInfo, LayerTransformInfo) -> Unit

        val menuLayout = binding.menuLayout
        val layoutParams = menuLayout.layoutParams
        // Gives the menu layout the height that it reports.
        layoutParams.height = menuLayout.menuHeight
        menuLayout.layoutParams = layoutParams

        preview.deleteCallback = DeleteItemByIdAction(this) as (Int) -> Unit
        preview.moreCallback = ItemMenuActionHandler(this) as (View, Int) -> Unit

        layerController.callbacks = ItemClickHandler(this) as (View, LayerItem) -> Unit

        binding.menuMain.setDraggingListener(ClearSelectionAction(this) as () -> Unit)
        binding.menuMain.setSwipeLeftListener(DeleteItemAction(this) as (LayerItem) -> Unit)
        binding.menuMain.insertCallback = AddImageAction(this) as (Uri) -> Unit
        binding.menuMain.resizeCallback = ResizeAction(this) as () -> Unit
        binding.menuMain.addTextCallback = AddTextAction(this) as () -> Unit

        binding.menuBackground.setDoneClickListener(MenuDoneClickListener(this, 0))

        binding.menuBackground.replaceCallback = ReplaceBackgroundCallback(this)

        val applyChanges = ApplyChangesAction(this)
        binding.menuBackground.callback = BackgroundMenuCallback(applyChanges, this)

        binding.menuImage.setDoneClickListener(MenuDoneClickListener(this, 1))

        binding.menuImage.callback = ItemViewUpdateHandler(this) as (View, ImageLayer) -> Unit

        binding.menuImage.replaceCallback = ReplaceImageCallback(this)

        binding.menuText.setDoneClickListener(MenuDoneClickListener(this, 1))

        binding.menuText.colorCallback = TextColorCallback(this)

        binding.menuText.callback = TextMenuCallback(this)

        binding.subMenuShadow.callback = ShadowMenuCallback(this)

        binding.subMenuShadow.setDoneClickListener(ShadowDoneClickListener(this) as (LayerItem) -> Unit)

        binding.subMenuOutline.callback = ShowItemMenuAction(this) as (LayerItem) -> Unit

        binding.subMenuOutline.setDoneClickListener(SelectItemAction(this) as (LayerItem) -> Unit)

        binding.subMenuTransform.callback = TransformMenuCallback(this)

        binding.subMenuTransform.setDoneClickListener(TransformDoneClickListener(this) as (LayerItem) -> Unit)

        // Sends the view model's UI state to UiStateCollector for as long as this activity
        // observes it.
        FlowObserver.observe(viewModel.uiState.asStateFlow(), this, UiStateCollector(this))

        val background = template.background
        // Loading runs first, so the background item is built from the loaded background's id.
        lifecycleScope.launch {
            preview.loadBackground(background)
            layerController.backgroundItem = createBackgroundItem()
        }

        // Add Layers
        val concepts = template.concepts
        lifecycleScope.launch {
            // Each concept is added with history and selected in turn, in the template's order.
            concepts.forEach { addConceptLayer(it, true, true) }
        }

        EditorOpenEvent.create(tracking).log()
    }

    /**
     * Concepts whose image has no optimize path are skipped. The transform uses the position's
     * scale on both axes and measures the image width against the current canvas aspect width,
     * which makes the aspect ratio a precondition.
     */
    fun addConceptLayer(concept: Concept, addToHistory: Boolean, shouldSelect: Boolean) {
        val name = uniqueLayerName(concept.label ?: "Layer")

        val optimizePath = concept.image.getOptimizePath()
        if (optimizePath != null) {
            val uri = Uri.parse(optimizePath)
            val image = concept.image
            val position = concept.position
            val transform = LayerTransformInfo(
                position.rotation,
                position.scale,
                position.scale,
                position.center.x,
                position.center.y,
                image.width,
                aspectRatio.width
            )
            addLayer(ImageLayer(uri, name, View.generateViewId(), transform), addToHistory, shouldSelect)
        }
    }

    /**
     * Only the first space-separated word of each title is compared. With "Layer" and "Layer 2"
     * present, the count is 2 + 1 = 3, giving "Layer 3". With no match the count is 1, which is
     * dropped, so the plain name is returned.
     */
    fun uniqueLayerName(name: String): String {
        // Number the name when layers with the same base name already exist
        val size = (layers.count { it.title.split(" ").first() == name } + 1).takeIf { it >= 2 }
        return name + size?.let { " $it" }.orEmpty()
    }

    // Undo/redo of a transform puts the layer's transform back on the preview and its row.
    fun restoreLayerTransform(layer: LayerItem) {
        preview.setLayerTransform(layer.layerId, layer.transformInfo)
        layerController.refreshLayer(layer)
    }

    // Redo of an EditAction.Snapshot: the layer list (top first) becomes the given one.
    fun restoreSnapshot(state: List<LayerItem>) {
        // The list is copied because removeLayer changes the controller's items. Neither step
        // records history. Each add inserts at index 0, so adding the state in reverse restores
        // its order: [A, B, C] is added as C, B, A and ends up as [A, B, C].
        layers.toList().forEach { removeLayer(it, false) }
        state.asReversed().forEach { addLayer(it, false, false) }
    }

    // The plans screen's launcher (SaveOptionCallback); the parked save runs only after a
    // purchase, which the plans screen reports with RESULT_OK.
    @JvmField
    val addTextLauncher: androidx.activity.result.ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) pendingAction()
        }
}
