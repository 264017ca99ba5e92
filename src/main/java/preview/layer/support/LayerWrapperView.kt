/*
 * Stacks three image views in one frame (shadow, outline, main) so that a layer's picture is drawn
 * with an optional outline and drop shadow behind it. The main view holds the bitmap and the
 * transform. Each transform change is applied to it first, and the outline and shadow views then
 * copy that transform, widening it by how much larger their bitmaps are than the source. A new
 * bitmap, or changed shadow or outline properties, launches cancellable coroutine jobs that
 * rebuild the derived bitmaps, and each outline rebuild ends by rebuilding the shadow. Outline
 * masks are cached by size and reused as starting points for later outlines.
 */
package preview.layer.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import util.ShadowUtils
import coroutine.ViewScope
import editor.layer.LayerImageView
import graphics.ColorHelper
import imaging.BitmapEffects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.model.LayerProperties

abstract class LayerWrapperView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr), LayerView {
    protected val shadowView: LayerImageView by lazy {
        createLayerView()
    }
    protected val outlineView: LayerImageView by lazy {
        createLayerView()
    }
    open val mainView: LayerImageView by lazy {
        createLayerView()
    }
    private var outlineJob: Job? = null
    private var shadowJob: Job? = null
    val outlineMasks = mutableListOf<OutlineMask>()
    /**
     * Keeps at most one cached mask per size: the first mask of a given size stays, and a later
     * mask of the same size is not added.
     */
    private fun onCacheOutlineMask(mask: OutlineMask) {
        if (!outlineMasks.any { it.size == mask.size }) {
            outlineMasks.add(mask)
        }
    }

    override val view: View
        get() = this
    override val parentView: View get() = super<LayerView>.parentView
    override suspend fun drawSuspend(canvas: Canvas) {
        drawLayer(canvas)
    }

    /**
     * Draw order matches the child order set in init: shadow at the bottom, then outline, then the
     * main image on top.
     */
    private suspend fun drawLayer(canvas: Canvas) {
        shadowView.drawSuspend(canvas)
        outlineView.drawSuspend(canvas)
        mainView.drawSuspend(canvas)
    }

    /**
     * Only the main view is captured, so the shadow and outline do not appear in the result.
     */
    override fun captureBitmap(withText: Boolean): Bitmap {
        return this.mainView.captureBitmap(withText)
    }

    /**
     * Builds the outline mask of the current outline size for the current bitmap and caches it,
     * so that outline changes start from it. Runs off the main thread; the cache is filled on it.
     */
    suspend fun loadOutlineMasks() {
        val source = bitmap ?: return
        val mask = BitmapEffects.createOutlineMask(source, properties.outline.outlineSize, null)
        withContext(Dispatchers.Main) { onCacheOutlineMask(mask) }
    }

    var properties = LayerProperties()
    /**
     * Compares against the previous properties before replacing them, so only derived bitmaps
     * whose settings changed are rebuilt. The assignment must sit between the comparisons and the
     * refresh calls, because both refresh jobs read this.properties.
     */
    final override fun applyProperties(properties: LayerProperties) {
        super.applyProperties(properties)
        val isChangeShadow = this.properties.shadow != properties.shadow
        val isChangeOutline = this.properties.outline != properties.outline
        this.properties = properties
        if (isChangeShadow)
            refreshShadowBitmap()
        if (isChangeOutline)
            refreshOutlineBitmap()
    }

    override val transformInfo: LayerTransformInfo get() = mainView.transformInfo
    /**
     * The main view is updated first because the shadow and outline transforms are derived from
     * the same info.
     */
    override fun setTransform(info: LayerTransformInfo) {
        mainView.setTransform(info)
        updateShadowTransform(info)
        updateOutlineTransform(info)
    }

    final override fun updateScaleX(scaleX: Float) {
        mainView.updateScaleX(scaleX)
        // Passes transformInfo read back from the main view, so the derived views receive the full
        // updated transform rather than only the changed value.
        updateShadowTransform(transformInfo)
        updateOutlineTransform(transformInfo)
    }

    final override fun updateScaleY(scaleY: Float) {
        mainView.updateScaleY(scaleY)
        updateShadowTransform(transformInfo)
        updateOutlineTransform(transformInfo)
    }

    final override fun updateRotation(rotation: Float) {
        mainView.updateRotation(rotation)
        updateShadowTransform(transformInfo)
        updateOutlineTransform(transformInfo)
    }

    final override fun updateTranslationX(translationX: Float) {
        mainView.updateTranslationX(translationX)
        updateShadowTransform(transformInfo)
        updateOutlineTransform(transformInfo)
    }

    final override fun updateTranslationY(translationY: Float) {
        mainView.updateTranslationY(translationY)
        updateShadowTransform(transformInfo)
        updateOutlineTransform(transformInfo)
    }

    open fun setWrapperBitmap(bitmap: Bitmap) {
        // Masks built from the previous image are recycled and dropped first, so they never seed
        // outlines for the new one.
        clearOutlineMasks()
        this.bitmap = bitmap
        refreshShadowBitmap()
        refreshOutlineBitmap()
    }

    /**
     * The bitmap lives only in the main view, and the outline and shadow are computed from it.
     */
    var bitmap: Bitmap?
        get() = mainView.bitmap
        set(value) {
            mainView.setImageBitmap(value)
        }

    private fun clearOutlineMasks() {
        outlineMasks.forEach { it.bitmap.recycle() }
        outlineMasks.clear()
    }

    private fun refreshOutlineBitmap() {
        // Cancelling the earlier job lets only the latest outline request set the outline view.
        outlineJob?.cancel()
        outlineJob = ViewScope.of(this).launch {
            val originBitmap = bitmap
            val outline = properties.outline
            val width = properties.outline.outlineSize
            // Sorting largest first makes the find below return the biggest fitting mask. For
            // example, cached sizes 4, 10 and 20 with width 12 sort to 20, 10, 4, and 10 is
            // picked. If no mask fits, correctMask is null.
            if (outlineMasks.size > 1) {
                outlineMasks.sortByDescending { it.size }
            }
            // Largest cached mask that does not exceed the requested outline size
            val correctMask = outlineMasks.find {
                it.size <= width
            }
            // Masks built along the way are passed back through onCacheOutlineMask, so later
            // refreshes can start from them.
            val outlineBitmap = BitmapEffects.createOutlineBitmap(originBitmap, outline, correctMask, ::onCacheOutlineMask)
            outlineView.setImageBitmap(outlineBitmap)
            updateOutlineTransform(transformInfo)
            // The shadow is rebuilt after the outline bitmap is set, because the shadow blurs the
            // outline view's bitmap when there is one.
            refreshShadowBitmap()
        }
    }

    private fun refreshShadowBitmap() {
        shadowJob?.cancel()
        shadowJob = ViewScope.of(this).launch {
            val bitmapShadow: Bitmap?
            val bitmap2Blur = outlineView.bitmap ?: bitmap
            val shadow = properties.shadow
            // When the shadow is switched off or there is nothing to blur, a null bitmap is set,
            // which clears the shadow view.
            if (ShadowUtils.isShadowOff(shadow) || bitmap2Blur == null) {
                bitmapShadow = null
            } else {
                val blurSize = shadow.blur
                // The shadow colour takes its alpha from intensity255.
                val color = ColorHelper.withAlpha(shadow.color, shadow.intensity255)
                val bitmapWithShadow = BitmapEffects.copyForShadow(bitmap2Blur)
                bitmapShadow = BitmapEffects.createShadowBitmap(blurSize, color, bitmapWithShadow)
                // The working copy is recycled once the shadow bitmap has been built from it.
                bitmapWithShadow.recycle()
            }
            shadowView.setImageBitmap(bitmapShadow)
            updateShadowTransform(transformInfo)
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the cached mask bitmaps when the view leaves the window.
        clearOutlineMasks()
    }

    // The outline bitmap may be larger than the source, so its display width is scaled by the same ratio
    private fun updateOutlineTransform(transformInfo: LayerTransformInfo) {
        // Scales the width by the ratio of outline bitmap width to source width. For example, a
        // source 100 wide, an outline bitmap 120 wide and imageWidth 50 give 120 * 50 / 100 = 60,
        // so the outline keeps the main image's scale.
        val imageWidth = if (bitmap != null && outlineView.bitmap != null)
            (outlineView.bitmap!!.width * transformInfo.imageWidth) / bitmap!!.width
        else
            transformInfo.imageWidth
        outlineView.setTransform(
            transformInfo.copy(
                imageWidth = imageWidth,
            )
        )
    }

    private fun updateShadowTransform(layerTransformInfo: LayerTransformInfo) {
        val shadow = properties.shadow
        // Uses the same width scaling as the outline, then shifts the centre by the shadow's
        // offset so the shadow sits displaced behind the image.
        val imageWidth = if (bitmap != null && shadowView.bitmap != null)
            (shadowView.bitmap!!.width * layerTransformInfo.imageWidth) / bitmap!!.width
        else
            layerTransformInfo.imageWidth
        shadowView.setTransform(
            layerTransformInfo.copy(
                centerX = layerTransformInfo.centerX + shadow.deltaCenterX,
                centerY = layerTransformInfo.centerY + shadow.deltaCenterY,
                imageWidth = imageWidth,
            )
        )
    }

    /**
     * Each child fills the whole wrapper and gets a generated view id.
     */
    private fun createLayerView(): LayerImageView =
        LayerImageView(view.context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
            id = View.generateViewId()
        }

    /**
     * The add order sets the z-order, since later children draw above earlier ones.
     */
    init {
        addView(shadowView)
        addView(outlineView)
        addView(mainView)
    }
}
