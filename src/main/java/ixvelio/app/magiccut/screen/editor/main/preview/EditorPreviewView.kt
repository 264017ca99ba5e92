/*
 * Renders the editor's layer canvas and lets the user move, rotate and scale the selected layer
 * with snapping, alignment guides, a selection bounder and a floating object menu. Callers address
 * layers by view id inside the layer container. Selecting a layer points a MultiTouchListener on
 * the touch overlay at that layer. Its start, transform and end callbacks share the gesture's
 * before-transform and a pending restore of the bounder and menu, and onTransformListener gets the
 * before and after transforms once the gesture ends. reset swaps in a listener with no target, and
 * onSizeChanged re-places the menu and bounder for the selected layer.
 */
package ixvelio.app.magiccut.screen.editor.main.preview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import views.EditorViewUtils
import graphics.GraphicsUtils
import views.ViewHelper
import databinding.EditorPreviewBinding
import databinding.LayerPopupMenuBinding
import coroutine.ViewScope
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Background
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import app.editor.menu.BackgroundMenuItem
import app.editor.menu.ImageLayer
import app.editor.menu.LayerItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerProperties
import app.editor.menu.TextLayerItem
import editor.layer.LayerImageWrapperView
import ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerLayout
import editor.layer.TextLayerView
import preview.layer.support.LayerView
import preview.layer.support.LayerWrapperView
import touch.BringBackClick
import touch.BringFrontClick
import touch.DeleteClick
import touch.DuplicateClick
import touch.LockClick
import touch.MultiTouchListener
import touch.NoopClearCallback
import touch.TouchCallbacks
import util.OutlineUtils

class EditorPreviewView : FrameLayout {

    /**
     * The view must be inflated and bound before reset runs, because reset and every private
     * getter below read their views through binding.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.editor_preview_view, this)
        binding = EditorPreviewBinding.bind(this)
        reset()
    }

    /**
     * Each of these getters reads the binding on every access, so they are valid only once the
     * constructor has assigned it.
     */
    private val bounderView: View
        get() = binding.viewBounder

    private val objectMenuView: View
        get() = binding.menuContainer

    private val layerContainerView: LayerLayout
        get() = binding.layerContainer

    val binding: EditorPreviewBinding

    var moreCallback: ((View, Int) -> Unit)? = null
    /**
     * Invoked with the id of the layer whose menu delete button was clicked.
     */
    var deleteCallback: ((Int) -> Unit)? = null
    var onSingleTapListener: ((View) -> Unit)? = null
    /**
     * Receives the layer view, its transform captured at gesture start and its transform at
     * gesture end.
     */
    var onTransformListener: ((View, LayerTransformInfo, LayerTransformInfo) -> Unit)? = null

    /**
     * Replaces the touch overlay's listener, so only the layer passed here reacts to gestures. The
     * three callbacks created here share old, new and clearCallback, which are fresh for every
     * call.
     */
    private fun setOnMultiTouchListener(view: View) {
        var old: LayerTransformInfo? = null
        var new: LayerTransformInfo? = null
        var clearCallback: (() -> Unit)? = null

        // Snapshots the transform for the change check in onEnd, then hides the bounder and menu
        // for the gesture and keeps a one-shot closure that brings back only those that were
        // visible.
        val onStart: (View) -> Unit = {
            old = getLayerTransformInfo(view.id)
            val wasBounderVisible = bounderView.visibility == View.VISIBLE
            val wasMenuVisible = objectMenuView.visibility == View.VISIBLE
            hideMenuAndBounder()
            // Restores the bounder and menu that were hidden while the gesture runs
            clearCallback = {
                if (wasBounderVisible)
                    updateBounder(view)
                if (wasMenuVisible)
                    updateMenuPosition(view)
                clearCallback = null
            }
        }

        // Locked layers are disabled views, so a gesture on them changes nothing.
        val onTransform: (View, MultiTouchListener.TouchInfo) -> Unit = { _, info ->
            if (view.isEnabled) {
                // Geometry is always read from the wrapped main view, while updates go through the
                // LayerView so its stored transform stays in step.
                val mainView = if (view is LayerWrapperView) view.mainView else view

                // Alignment guides
                if (EditorViewUtils.isCenteredHorizontally(mainView, this)) {
                    binding.horizontalGuide.visibility = View.VISIBLE
                    binding.horizontalStartGuide.visibility = View.GONE
                    binding.horizontalEndGuide.visibility = View.GONE
                } else {
                    binding.horizontalGuide.visibility = View.GONE
                    binding.horizontalStartGuide.isVisible = EditorViewUtils.isAtStart(mainView)
                    binding.horizontalEndGuide.isVisible = EditorViewUtils.isAtEnd(mainView, this)
                }
                if (EditorViewUtils.isCenteredVertically(mainView, this)) {
                    binding.verticalGuide.visibility = View.VISIBLE
                    binding.verticalTopGuide.visibility = View.GONE
                    binding.verticalBottomGuide.visibility = View.GONE
                } else {
                    binding.verticalGuide.visibility = View.GONE
                    binding.verticalTopGuide.isVisible = EditorViewUtils.isAtTop(mainView)
                    binding.verticalBottomGuide.isVisible = EditorViewUtils.isAtBottom(mainView, this)
                }

                // Rotation guide
                if ((info.deltaScale != 1f || info.deltaAngle != 0f) && view.isEnabled) {
                    if (EditorViewUtils.isRotationSnapped(mainView)) {
                        if (!binding.horizontalGuide.isVisible) {
                            binding.rotationGuide.visibility = View.VISIBLE
                            binding.rotationGuide.x = ViewHelper.centerOf(mainView).x
                        } else {
                            binding.rotationGuide.visibility = View.GONE
                        }
                    } else {
                        binding.rotationGuide.visibility = View.GONE
                    }
                }

                // Horizontal move, snapping to the start, center or end of the parent on small moves
                val dx = info.deltaX
                val parentX = mainView.parent as? View
                if (parentX != null) {
                    val isStart = EditorViewUtils.isAtStart(mainView)
                    val isCenter = EditorViewUtils.isCenteredHorizontally(mainView, parentX)
                    val isEnd = EditorViewUtils.isAtEnd(mainView, parentX)
                    val newX = if (!isCenter && !isStart && !isEnd) {
                        mainView.x + dx
                    } else if (abs(dx) >= 5f) {
                        mainView.x + dx / 2f
                    } else {
                        val centerX = if (isStart) {
                            abs(mainView.scaleX) * (mainView.width / 2f)
                        } else if (isEnd) {
                            parentX.width - abs(mainView.scaleX) * (mainView.width / 2f)
                        } else {
                            parentX.width / 2f
                        }
                        centerX - mainView.width / 2f
                    }
                    (view as? LayerView)?.updateX(newX)
                }

                // Vertical move, snapping to the top, center or bottom of the parent on small moves
                val dy = info.deltaY
                val parentY = mainView.parent as? View
                if (parentY != null) {
                    val isTop = EditorViewUtils.isAtTop(mainView)
                    val isCenter = EditorViewUtils.isCenteredVertically(mainView, parentY)
                    val isBottom = EditorViewUtils.isAtBottom(mainView, parentY)
                    val newY = if (!isCenter && !isTop && !isBottom) {
                        mainView.y + dy
                    } else if (abs(dy) >= 5f) {
                        mainView.y + dy / 2f
                    } else {
                        val centerY = if (isTop) {
                            abs(mainView.scaleY) * (mainView.height / 2f)
                        } else if (isBottom) {
                            parentY.height - abs(mainView.scaleY) * (mainView.height / 2f)
                        } else {
                            parentY.height / 2f
                        }
                        centerY - mainView.height / 2f
                    }
                    (view as? LayerView)?.updateY(newY)
                }

                // Rotation, snapping to 0, 90 and 180 degrees on small turns
                val angle = info.deltaAngle
                var rotation = 0f
                if (!EditorViewUtils.isRotationSnapped(mainView)) {
                    rotation = mainView.rotation + angle
                    if (rotation > 180f) {
                        rotation -= 360f
                    } else if (rotation < -180f) {
                        rotation += 360f
                    }
                } else if (!(abs(angle) >= 0.5)) {
                    val currentRotation = mainView.rotation
                    if (currentRotation !in -0.5f..0.5f) {
                        val diff90 = abs(mainView.rotation) - 90
                        rotation = if (diff90 in -0.5f..0.5f) {
                            sign(mainView.rotation) * 90f
                        } else {
                            val diff180 = abs(mainView.rotation) - 180
                            if (diff180 in -0.5f..0.5f) 180f else mainView.rotation
                        }
                    }
                } else {
                    rotation = mainView.rotation + angle
                    if (rotation > 180f) {
                        rotation -= 360f
                    } else if (rotation < -180f) {
                        rotation += 360f
                    }
                }
                (view as? LayerView)?.updateRotation(rotation)

                // Scale
                val scale = info.deltaScale
                val scaleX = mainView.scaleX * scale
                val scaleY = mainView.scaleY * scale
                (view as? LayerView)?.let {
                    it.updateScaleX(scaleX)
                    it.updateScaleY(scaleY)
                }
            }
        }

        // The restore runs before the comparison so the bounder and menu reappear at the final
        // position. LayerTransformInfo is compared by value, so a tap that moves nothing reports
        // no change.
        val onEnd: () -> Unit = {
            clearCallback?.invoke()
            new = getLayerTransformInfo(view.id)
            if (old != new) {
                onTransformListener?.invoke(view, old!!, new!!)
            }
            hideGuides()
        }

        // The first TouchCallbacks argument drops the pending restore without running it.
        val multiTouchListener = MultiTouchListener(
            context,
            view,
            TouchCallbacks({ clearCallback = null }, this),
            onStart,
            onTransform,
            onEnd,
        )
        // The listener sits on the overlay, not on the layer, so touches anywhere on the overlay
        // drive the selected layer.
        binding.touchView.setOnTouchListener(multiTouchListener)
    }


    /**
     * Only direct children are searched. The menu and bounder are hidden even when no child
     * matches.
     */
    fun removeLayer(id: Int) {
        val view = layerContainerView.children.firstOrNull { it.id == id }
        if (view != null) {
            layerContainerView.removeView(view)
        }
        hideMenuAndBounder()
    }


    /**
     * Returns silently for an unknown id. Other layers are not deselected here; reset clears the
     * selection flags.
     */
    fun selectLayer(id: Int) {
        val view = layerContainerView.findViewById<View>(id) ?: return
        view.isSelected = true
        setOnMultiTouchListener(view)
        updateMenuPosition(view)
        updateBounder(view)
    }

    /**
     * Masks are loaded on the IO dispatcher only when an outline is set and none are loaded yet,
     * so repeated refreshes do not reload them.
     */
    fun refreshLayer(id: Int) {
        val view = layerContainerView.findViewById<View>(id) as? LayerWrapperView
        if (view != null && !OutlineUtils.isOutlineOff(view.properties.outline) && view.outlineMasks.isEmpty()) {
            ViewScope.of(view).launch(Dispatchers.IO) {
                view.loadOutlineMasks()
            }
        }
    }

    /**
     * Clears selection on every child and installs a listener with no target and no callbacks, so
     * gestures affect nothing until selectLayer runs again.
     */
    fun reset() {
        layerContainerView.forEach {
            it.isSelected = false
        }
        binding.touchView.setOnTouchListener(
            MultiTouchListener(
                context,
                null,
                TouchCallbacks(NoopClearCallback, this),
                null,
                null,
                null,
            )
        )
        hideMenuAndBounder()
        hideGuides()
    }


    /**
     * Selection runs 20 ms later on this view's scope, so the bounder and menu are measured from
     * the layer after setTransform has been applied.
     */
    fun restoreLayerTransform(layer: LayerItem) {
        (layerContainerView.findViewById<View>(layer.layerId) as? LayerView)
            ?.setTransform(layer.transformInfo)
        ViewScope.of(this).launch {
            delay(20)
            selectLayer(layer.layerId)
        }
    }

    /**
     * Returns null when the id is missing or the view is not a LayerView.
     */
    fun getLayerTransformInfo(id: Int): LayerTransformInfo? {
        return (layerContainerView.findViewById<View>(id) as? LayerView)
            ?.transformInfo
    }

    /**
     * The !! throws if the background view has no LayerView transform.
     */
    fun getBackgroundTransformInfo(): LayerTransformInfo {
        return getLayerTransformInfo(layerContainerView.backgroundView.id)!!
    }

    fun getBackgroundId(): Int {
        return layerContainerView.backgroundView.id
    }

    fun hideMenuAndBounder() {
        objectMenuView.visibility = View.INVISIBLE
        bounderView.visibility = View.GONE
    }

    /**
     * The box is the scaled size plus 8dp, centred on the layer and rotated with it. abs keeps
     * mirrored, negative scales positive. For example, a 200x100 layer at scale 1.5 by -1, with
     * 8dp equal to 16px, gives a 316x116 box. The colour turns gray when the layer is disabled,
     * which means locked.
     */
    fun updateBounder(view: View) {
        val mainView = if (view is LayerWrapperView) view.mainView else view
        val offset = GraphicsUtils.dpToPx(8f)
        val width = offset + (mainView.width * mainView.scaleX).absoluteValue
        val height = offset + (mainView.height * mainView.scaleY).absoluteValue
        bounderView.updateLayoutParams<ViewGroup.LayoutParams> {
            this.width = width.toInt()
            this.height = height.toInt()
        }
        val pointF = ViewHelper.centerOf(mainView)

        bounderView.rotation = mainView.rotation
        bounderView.x = pointF.x - width / 2
        bounderView.y = pointF.y - height / 2
        bounderView.visibility = View.VISIBLE
        updateBoundaryColor(!view.isEnabled)
    }

    /**
     * The background gets no menu. The layer's corners are rotated about its centre, and the menu
     * sits 30px above the highest corner but never within 12px of the top. Horizontally it is
     * centred on the layer and clamped between 12 and width minus the menu width minus 12. For
     * example, with a view 1000 wide, a menu 200 wide and centerX 950, menuX is min(788, 850),
     * which gives 788.
     */
    fun updateMenuPosition(view: View) {
        if (view == binding.layerContainer.backgroundView) return
        val mainView = if (view is LayerWrapperView) view.mainView else view

        val rotationMatrix = Matrix()
        val centerPoint = ViewHelper.centerOf(mainView)
        val centerX = centerPoint.x
        val centerY = centerPoint.y
        val width = (mainView.width * mainView.scaleX).absoluteValue
        val height = (mainView.height * mainView.scaleY).absoluteValue
        val left = centerX - width / 2
        val top = centerY - height / 2
        val points = floatArrayOf(
            left,
            top,
            left + width,
            top,
            left + width,
            top + height,
            left,
            top + height
        )
        rotationMatrix.postRotate(mainView.rotation, centerX, centerY)
        rotationMatrix.mapPoints(points)

        // Odd indices hold the Y values of the four mapped corners.
        val pointsY = points.filterIndexed { i, _ -> i % 2 != 0 }
        val minY = pointsY.min()
        val menuX = max(
            min(
                this.width - objectMenuView.width - 12f,
                (centerX - (objectMenuView.width / 2f))
            ),
            12f
        )
        val menuY = max(12f, (minY - objectMenuView.height - 30f))
        val position = PointF(menuX, menuY)
        objectMenuView.x = position.x
        objectMenuView.y = position.y
        objectMenuView.visibility = View.VISIBLE

        // Click handlers are re-bound on every call, so they always act on the most recently
        // positioned layer.
        ViewHelper.setOnClick(binding.menuDelete) {
            deleteCallback?.invoke(view.id)
        }
        ViewHelper.setOnClick(binding.menuMore) {
            val popupBinding = LayerPopupMenuBinding.inflate((context as Activity).layoutInflater)
            val popupWidth = GraphicsUtils.dpToPx(200f)
            val popupWindow = PopupWindow(popupBinding.root, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            popupWindow.isOutsideTouchable = true
            popupWindow.isTouchable = true
            // The lock entry offers the opposite of the current state, judged by whether the view
            // is disabled.
            val isLocked = !view.isEnabled
            popupBinding.tvLock.setText(if (isLocked) R.string.common_unlock else R.string.common_lock)
            popupBinding.tvLock.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (isLocked) R.drawable.ic_unlock_black_24dp else R.drawable.ic_lock_black_24dp,
                0
            )
            ViewHelper.setOnClick(popupBinding.tvDuplicate, DuplicateClick(this, view, popupWindow))
            ViewHelper.setOnClick(popupBinding.tvDelete, DeleteClick(this, view, popupWindow))
            ViewHelper.setOnClick(popupBinding.tvBringFront, BringFrontClick(this, view, popupWindow))
            ViewHelper.setOnClick(popupBinding.tvLock, LockClick(this, view, popupWindow))
            ViewHelper.setOnClick(popupBinding.tvBringBack, BringBackClick(this, view, popupWindow))
            // Keep the popup inside this view horizontally
            val menuMoreX = binding.menuContainer.x + binding.menuMore.x
            val offsetX = (this.width - popupWidth - menuMoreX).toInt()
                .coerceAtMost(-popupWidth / 2)
                .coerceAtLeast(-menuMoreX.toInt())
            popupWindow.showAsDropDown(binding.menuMore, offsetX, 20)
        }
    }

    /**
     * Adds 90 degrees without wrapping into ±180, unlike the gesture path, so 170 becomes 260. The
     * menu and bounder are then re-placed to match.
     */
    fun rotateLayer90(id: Int) {
        val view = layerContainerView.findViewById<View>(id)
        val layerView = view as LayerView
        val transformInfo = layerView.transformInfo
        layerView.setTransform(
            transformInfo.copy(rotation = transformInfo.rotation + 90)
        )
        updateMenuPosition(view)
        updateBounder(view)
    }

    fun addLayer(layerItem: LayerItem) {
        layerContainerView.addLayer(layerItem)
    }

    /**
     * Kept so that later background items with neither colour nor image fall back to it through
     * withTemplateBackground.
     */
    private var templateBackground: Background? = null

    /** Shows the template's background (its colour, else its image) on the background layer. */
    fun loadBackground(background: Background) {
        templateBackground = background
        // The new item carries the background view's id and no colour or image, so it takes both
        // from the template.
        layerContainerView.backgroundView.setData(withTemplateBackground(BackgroundMenuItem("", getBackgroundId())))
    }

    /** A background item with neither colour nor image stands for the template's background. */
    private fun withTemplateBackground(item: BackgroundMenuItem): BackgroundMenuItem {
        val template = templateBackground
        if (item.color != null || item.imageUri != null || template == null) return item
        // A missing template image stays null, and a present one is parsed into a Uri.
        return item.copy(color = template.color, imageUri = template.image?.let(Uri::parse))
    }

    /**
     * Both capture calls delegate to the layer container and suspend until it returns the bitmap.
     */
    suspend fun captureAspectRatioBitmap(aspectRatio: AspectRatio): Bitmap {
        return layerContainerView.capture(aspectRatio)
    }

    suspend fun captureBitmap(): Bitmap {
        return layerContainerView.captureForResize()
    }

    /**
     * invalidate forces the bounder to redraw with the new colour at once.
     */
    fun updateBoundaryColor(lock: Boolean) {
        val gray = if (lock) R.color.gray else R.color.purple_400
        binding.run {
            bounder.setColor(ContextCompat.getColor(context, gray))
            bounder.invalidate()
        }
    }

    /**
     * Views that are not LayerViews are ignored. The bounder and menu are not moved here.
     */
    fun setLayerTransform(id: Int, transformInfo: LayerTransformInfo) {
        (layerContainerView.findViewById<View>(id) as? LayerView)?.setTransform(transformInfo)
    }

    /**
     * Applies the properties, then recolours the bounder to match the lock flag.
     */
    fun setLayerProperties(id: Int, properties: LayerProperties) {
        val view = layerContainerView.findViewById<View>(id) as LayerView
        view.applyProperties(properties)
        updateBoundaryColor(properties.isLocked)
    }

    /**
     * Background items also get the template fallback. Text layers are re-rendered, and imageWidth
     * takes the rendered bitmap's width so the transform matches the new text size. Other
     * LayerItem types are ignored.
     */
    fun bindLayer(newItem: LayerItem) {
        when (newItem) {
            is BackgroundMenuItem -> layerContainerView.backgroundView.setData(withTemplateBackground(newItem))
            is ImageLayer -> (layerContainerView.findViewById<View>(newItem.layerId) as LayerImageWrapperView)
                .setData(newItem)
            is TextLayerItem -> layerContainerView.findViewById<TextLayerView>(newItem.layerId)
                .apply {
                    val bitmap = renderText(newItem.textStyle)
                    setTransform(transformInfo.copy(imageWidth = bitmap.width))
                }
        }
    }

    /**
     * Sets the guides INVISIBLE, whereas onTransform uses GONE. isVisible reads false for both, so
     * the rotation guide check in onTransform works either way.
     */
    fun hideGuides() {
        binding.run {
            horizontalStartGuide.visibility = View.INVISIBLE
            horizontalGuide.visibility = View.INVISIBLE
            horizontalEndGuide.visibility = View.INVISIBLE

            verticalTopGuide.visibility = View.INVISIBLE
            verticalGuide.visibility = View.INVISIBLE
            verticalBottomGuide.visibility = View.INVISIBLE
            rotationGuide.visibility = View.INVISIBLE
        }
    }

    /**
     * Mirroring negates one scale sign, so 1.5 becomes -1.5 and a second call restores it. The
     * bounder uses absolute scale, so its size is unchanged.
     */
    fun mirrorLayerRtl(id: Int) {
        val view = layerContainerView.findViewById<View>(id)
        val layerView = view as LayerView
        val transformInfo = layerView.transformInfo
        // Which scale axis flips depends on isSideways; mirrorLayerLtr flips the opposite axis for the
        // same result.
        layerView.setTransform(
            if (EditorViewUtils.isSideways(view)) {
                transformInfo.copy(scaleY = -transformInfo.scaleY)
            } else {
                transformInfo.copy(scaleX = -transformInfo.scaleX)
            }
        )
    }

    fun mirrorLayerLtr(id: Int) {
        val view = layerContainerView.findViewById<View>(id)
        val layerView = view as LayerView
        val transformInfo = layerView.transformInfo
        layerView.setTransform(
            if (EditorViewUtils.isSideways(view)) {
                transformInfo.copy(scaleX = -transformInfo.scaleX)
            } else {
                transformInfo.copy(scaleY = -transformInfo.scaleY)
            }
        )
    }

    /**
     * Each bringToFront moves the view to the top, so the last id in the list ends up frontmost.
     * Missing ids are skipped.
     */
    fun bringLayersToFront(newList: ArrayList<Int>) {
        newList.forEach {
            layerContainerView.findViewById<View>(it)?.bringToFront()
        }
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * After a resize, the first selected direct child has its menu and bounder re-placed 10 ms
     * later, so they follow the layer's new on-screen position.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        ViewScope.of(this).launch {
            layerContainerView.children.find { it.isSelected }
                ?.run {
                    delay(10)
                    updateMenuPosition(this)
                    updateBounder(this)
                }
        }
    }
}
