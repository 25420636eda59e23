/*
 * Holds one shared SpanStyle per simple text tag, built once when the object initialises; em sizes
 * scale against the font size of the surrounding text.
 */
package app.spans

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em

/** The span style that each simple HTML tag stands for (sizes are the usual browser defaults). */
object SpanStyles {
    /**
     * Relative, so small text stays 80% of whatever size encloses it.
     */
    val SmallFontSize = 0.8.em
    val HighlightColor = Color.Yellow

    val Bold = SpanStyle(fontWeight = FontWeight.Bold)
    val Italic = SpanStyle(fontStyle = FontStyle.Italic)
    val Underline = SpanStyle(textDecoration = TextDecoration.Underline)
    /**
     * Underline and strikethrough each set one decoration, so merging both onto a span keeps only
     * the later one.
     */
    val Strikethrough = SpanStyle(textDecoration = TextDecoration.LineThrough)
    val Subscript = SpanStyle(baselineShift = BaselineShift.Subscript)
    val Superscript = SpanStyle(baselineShift = BaselineShift.Superscript)
    val Highlight = SpanStyle(background = HighlightColor)
    val Small = SpanStyle(fontSize = SmallFontSize)
    /**
     * Headings shrink from 2em to 0.67em; H4 keeps the surrounding size and only adds bold.
     */
    val H1 = SpanStyle(fontSize = 2.em, fontWeight = FontWeight.Bold)
    val H2 = SpanStyle(fontSize = 1.5.em, fontWeight = FontWeight.Bold)
    val H3 = SpanStyle(fontSize = 1.17.em, fontWeight = FontWeight.Bold)
    val H4 = SpanStyle(fontSize = 1.em, fontWeight = FontWeight.Bold)
    val H5 = SpanStyle(fontSize = 0.83.em, fontWeight = FontWeight.Bold)
    val H6 = SpanStyle(fontSize = 0.67.em, fontWeight = FontWeight.Bold)
}
