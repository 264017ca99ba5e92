package ixvelio.app.magiccut.screen.editor.addtext

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.text.setStyle
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.common.TextItem

/**
 * The text editor dialog: text, size, colour, font style and alignment. Done answers the typed
 * text in its look through callback, blank text included.
 */
class AddTextFragment : DialogFragment() {

    var inputText: String = ""
    var isEdit: Boolean = false
    var alignMode: Int = Gravity.CENTER
    var textStyle: AddTextStyleItem = STYLES.first()
    var callback: ((TextItem) -> Unit)? = null

    companion object {
        private const val MIN_SIZE = 8

        val STYLES = listOf(
            AddTextStyleItem("normal", 32f, Color.BLACK, 0, Typeface.NORMAL),
            AddTextStyleItem("bold", 32f, Color.BLACK, 0, Typeface.BOLD),
            AddTextStyleItem("italic", 32f, Color.BLACK, 0, Typeface.ITALIC),
            AddTextStyleItem("bold_italic", 32f, Color.BLACK, 0, Typeface.BOLD_ITALIC),
        )
        private val STYLE_NAMES = listOf(
            R.string.add_text_style_normal,
            R.string.add_text_style_bold,
            R.string.add_text_style_italic,
            R.string.add_text_style_bold_italic,
        )
        val COLORS = listOf(Color.BLACK, Color.WHITE, Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW)
        private val ALIGNMENTS = mapOf(
            R.id.align_start to Gravity.START,
            R.id.align_center to Gravity.CENTER,
            R.id.align_end to Gravity.END,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_add_text, container, false)

    /** As wide as the screen allows, so every style and alignment choice shows with its label. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val text = view.findViewById<EditText>(R.id.et_text)
        text.setText(inputText)

        val size = view.findViewById<SeekBar>(R.id.sb_size)
        size.progress = textStyle.textSize.toInt() - MIN_SIZE
        size.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                textStyle = textStyle.copy(textSize = (progress + MIN_SIZE).toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })

        val colors = view.findViewById<LinearLayout>(R.id.ll_colors)
        COLORS.forEach { color ->
            val swatch = View(requireContext())
            swatch.setBackgroundColor(color)
            swatch.setOnClickListener {
                textStyle = textStyle.copy(textColor = color)
                showChosen(colors, COLORS.indexOf(color))
            }
            colors.addView(swatch, LinearLayout.LayoutParams(0, resources.getDimensionPixelSize(R.dimen.add_text_swatch), 1f))
        }
        showChosen(colors, COLORS.indexOf(textStyle.textColor))

        val styles = view.findViewById<LinearLayout>(R.id.ll_styles)
        STYLES.forEachIndexed { index, style ->
            val item = AddTextStyleItemView(requireContext())
            item.findViewById<TextView>(R.id.tv_text).run {
                setText(STYLE_NAMES[index])
                setStyle(style.font, style.textStyle)
            }
            item.clickListener = View.OnClickListener {
                textStyle = textStyle.copy(id = style.id, font = style.font, textStyle = style.textStyle)
                showChosen(styles, index)
            }
            item.setOnClickListener(item.clickListener)
            styles.addView(item, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        showChosen(styles, STYLES.indexOfFirst { it.id == textStyle.id })

        val alignment = view.findViewById<RadioGroup>(R.id.rg_align)
        alignment.check(ALIGNMENTS.entries.firstOrNull { it.value == alignMode }?.key ?: R.id.align_center)
        alignment.setOnCheckedChangeListener { _, id -> alignMode = ALIGNMENTS[id] ?: Gravity.CENTER }

        view.findViewById<View>(R.id.btn_done).setOnClickListener {
            val style = textStyle
            callback?.invoke(
                TextItem(style.id, text.text.toString(), style.textSize, style.textColor, alignMode, style.font, style.textStyle)
            )
            dismiss()
        }
    }

    /** The chosen child stands out; the others are dimmed. */
    private fun showChosen(group: LinearLayout, index: Int) {
        for (i in 0 until group.childCount) {
            group.getChildAt(i).alpha = if (i == index) 1f else 0.35f
        }
    }
}
