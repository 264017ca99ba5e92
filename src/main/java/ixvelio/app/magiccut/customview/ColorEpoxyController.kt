package ixvelio.app.magiccut.customview

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelWithView
import graphics.GraphicsUtils
import ixvelio.app.magiccut.R

/**
 * A row of colour swatches ("#RRGGBB") after a custom entry that opens the colour picker. The
 * selected colour is marked with a ring; tapping a swatch selects it and tells the listener.
 */
class ColorEpoxyController : EpoxyController() {

    interface Listener {
        fun onColorSelected(color: String)

        fun onCustomClick()
    }

    private var colors: List<String> = emptyList()
    private var selectedColor: String? = null
    private var callbacks: Listener? = null

    fun setColors(colors: List<String>) {
        this.colors = colors
        requestModelBuild()
    }

    fun setSelectedItem(colorCode: String?) {
        selectedColor = colorCode
        requestModelBuild()
    }

    fun setCallbacks(callbacks: Listener) {
        this.callbacks = callbacks
    }

    override fun buildModels() {
        ColorItemModel(null, false) { callbacks?.onCustomClick() }.id("custom").addTo(this)
        colors.forEach { color ->
            ColorItemModel(color, color.equals(selectedColor, ignoreCase = true)) {
                setSelectedItem(color)
                callbacks?.onColorSelected(color)
            }.id(color).addTo(this)
        }
    }

    /** One swatch; a null colour is the custom entry ("+"). */
    private class ColorItemModel(
        private val colorCode: String?,
        private val selected: Boolean,
        private val onClick: () -> Unit,
    ) : EpoxyModelWithView<TextView>() {

        override fun buildView(parent: ViewGroup) = TextView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(GraphicsUtils.dpToPx(32f), GraphicsUtils.dpToPx(32f)).apply { rightMargin = GraphicsUtils.dpToPx(4f) }
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
        }

        override fun bind(view: TextView) {
            view.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (colorCode == null) Color.WHITE else Color.parseColor(colorCode))
                setStroke(GraphicsUtils.dpToPx(if (selected) 3f else 1f), if (selected) Color.BLACK else Color.LTGRAY)
            }
            view.isSelected = selected
            view.text = if (colorCode == null) view.context.getString(R.string.menu_color_custom) else ""
            view.contentDescription = colorCode ?: view.text
            view.setOnClickListener { onClick() }
        }

        override fun equals(other: Any?) =
            other is ColorItemModel && super.equals(other) && colorCode == other.colorCode && selected == other.selected

        override fun hashCode() = (super.hashCode() * 31 + colorCode.hashCode()) * 31 + selected.hashCode()
    }
}
