package ixvelio.app.magiccut.screen.editor.addtext

/** A text look in the text editor: size (sp), colour, font resource (0: default) and Typeface style. */
data class AddTextStyleItem(
    val id: String,
    val textSize: Float,
    val textColor: Int,
    val font: Int,
    val textStyle: Int?,
)
