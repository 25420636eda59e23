/*
 * Converts a tree of annotation nodes into an HTML string. Each node becomes an `a`, `code` or
 * `span` element carrying inline CSS from its SpanStyle. Styles that equal known SpanStyles values
 * are written instead as simple nested tags (b, i, u, s, sub, sup, mark, small). Tags opened by an
 * ancestor travel down as `ignoredTags`, so descendants don't open them again. The two maps pair
 * tag names with SpanStyles in each direction.
 */
package app.html

import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.isSpecified
import app.annotation.AnnotationNode
import app.annotation.CodeAnnotation
import app.annotation.UrlAnnotation
import app.css.brutForceToPixels
import app.css.toCss
import app.css.toCssSize
import app.css.toCssStyle
import app.encoder.htmlEncoder
import app.spans.SpanStyles
import kotlin.math.roundToInt

object SpanHtml {
    /**
     * Several tag names share one style (b/strong, i/em, u/ins, s/strike/del); h1 to h6 map to
     * heading styles.
     */
    val tagMap: Map<String, SpanStyle> = mapOf(
        "b" to SpanStyles.Bold,
        "strong" to SpanStyles.Bold,
        "i" to SpanStyles.Italic,
        "em" to SpanStyles.Italic,
        "u" to SpanStyles.Underline,
        "ins" to SpanStyles.Underline, // Same as U
        "s" to SpanStyles.Strikethrough,
        "strike" to SpanStyles.Strikethrough,
        "del" to SpanStyles.Strikethrough,
        "sub" to SpanStyles.Subscript,
        "sup" to SpanStyles.Superscript,
        "mark" to SpanStyles.Highlight,
        "small" to SpanStyles.Small,
        "h1" to SpanStyles.H1,
        "h2" to SpanStyles.H2,
        "h3" to SpanStyles.H3,
        "h4" to SpanStyles.H4,
        "h5" to SpanStyles.H5,
        "h6" to SpanStyles.H6,
    )

    /**
     * Holds one canonical tag per style, so a style read from "strong" maps back to "b".
     */
    private val reverseTagMap: Map<SpanStyle, String> = mapOf(
        SpanStyles.Bold to "b",
        SpanStyles.Italic to "i",
        SpanStyles.Underline to "u",
        SpanStyles.Strikethrough to "s",
        SpanStyles.Subscript to "sub",
        SpanStyles.Superscript to "sup",
        SpanStyles.Highlight to "mark",
        SpanStyles.Small to "small",
        SpanStyles.H1 to "h1",
        SpanStyles.H2 to "h2",
        SpanStyles.H3 to "h3",
        SpanStyles.H4 to "h4",
        SpanStyles.H5 to "h5",
        SpanStyles.H6 to "h6",
    )

    /**
     * Recursive: it writes this node's opening tags, encoded text and children, then closes in
     * reverse order. An empty node yields "" without visiting children.
     */
    fun toHtml(node: AnnotationNode, ignoredTags: List<String>): String {
        val builder = StringBuilder()

        if (node.isEmpty) return ""

        // Links get href and target="_blank"; code gets a bare code element; everything else falls
        // back to span.
        val (tag, attributes) = when (val annotation = node.style) {
            is UrlAnnotation -> "a" to mapOf(
                "href" to annotation.url,
                "target" to "_blank"
            )
            is CodeAnnotation -> "code" to emptyMap<String, String>()
            else -> "span" to emptyMap()
        }

        val attrBuilder = StringBuilder()
        for ((key, value) in attributes) {
            // Values sit inside double quotes, so each embedded quote becomes &quot; to keep the
            // attribute closed.
            attrBuilder.append(" $key=\"${value.replace("\"", "&quot;")}\"")
        }

        val spanStyle = node.spanStyle

        val style = spanStyle

        val styleMap: MutableMap<String, String> = mutableMapOf()

        val cssFromSpanStyle = mutableListOf<String>()

        // Each property is emitted only when it is set; unspecified colors and sizes add nothing.
        style.color.takeIf { it.isSpecified }
            ?.let { color -> styleMap.put("color", color.toCss()) }

        style.fontSize.takeIf { it.isSpecified }
            ?.let {
                // The exact small size becomes a small tag; any other size becomes CSS font-size
                // if it converts.
                if (it == SpanStyles.SmallFontSize) {
                    cssFromSpanStyle.add("small")
                } else {
                    it.toCssSize()?.let { size -> styleMap.put("font-size", size) }
                }
            }

        style.fontWeight
            ?.let {
                when (it) {
                    // Bold becomes a b tag; other weights map to numeric CSS, and a non-standard
                    // weight such as 450 is written as "450".
                    FontWeight.Bold -> cssFromSpanStyle.add("b")
                    else -> styleMap.put(
                        "font-weight",
                        when (it) {
                            FontWeight.Thin -> "100"
                            FontWeight.ExtraLight -> "200"
                            FontWeight.Light -> "300"
                            FontWeight.Normal -> "400"
                            FontWeight.Medium -> "500"
                            FontWeight.SemiBold -> "600"
                            FontWeight.Bold -> "700"
                            FontWeight.ExtraBold -> "800"
                            FontWeight.Black -> "900"
                            else -> it.weight.toString()
                        }
                    )
                }
            }

        // Italic becomes an i tag; every other font style is written as font-style normal.
        style.fontStyle?.let {
            when (it) {
                FontStyle.Italic -> cssFromSpanStyle.add("i")
                else -> styleMap.put(
                    "font-style",
                    when (it) {
                        FontStyle.Italic -> "italic"
                        FontStyle.Normal -> "normal"
                        else -> "normal"
                    }
                )
            }
        }


        style.letterSpacing.takeIf { it.isSpecified }
            ?.let { it.toCssSize()?.let { spacing -> styleMap.put("letter-spacing", spacing) } }

        // Subscript and superscript become tags; other shifts become a percentage, e.g. multiplier
        // 0.25 gives "25%".
        style.baselineShift
            ?.let {
                when (it) {
                    BaselineShift.Subscript -> cssFromSpanStyle.add("sub")
                    BaselineShift.Superscript -> cssFromSpanStyle.add("sup")
                    else -> styleMap.put(
                        "baseline-shift",
                        when (it) {
                            BaselineShift.Subscript -> "sub"
                            BaselineShift.Superscript -> "super"
                            BaselineShift.None -> "baseline"
                            else -> "${(it.multiplier * 100).roundToInt()}%"
                        }
                    )
                }
            }

        // Only the exact highlight color becomes a mark tag; any other background becomes CSS
        // background.
        style.background.takeIf { it.isSpecified }
            ?.let { color ->
                if (color == SpanStyles.HighlightColor) {
                    cssFromSpanStyle.add("mark")
                } else {
                    styleMap.put("background", color.toCss())
                }
            }

        style.textDecoration
            ?.let {
                // Underline with line-through opens u then s; other decorations go to CSS
                // text-decoration.
                when (it) {
                    TextDecoration.Underline -> cssFromSpanStyle.add("u")
                    TextDecoration.LineThrough -> cssFromSpanStyle.add("s")
                    TextDecoration.Underline + TextDecoration.LineThrough -> {
                        cssFromSpanStyle.add("u")
                        cssFromSpanStyle.add("s")
                    }
                    else -> styleMap.put(
                        "text-decoration",
                        when (it) {
                            TextDecoration.None -> "none"
                            TextDecoration.Underline -> "underline"
                            TextDecoration.LineThrough -> "line-through"
                            TextDecoration.Underline + TextDecoration.LineThrough -> "underline line-through"
                            else -> "none"
                        }
                    )
                }
            }


        // Writes text-shadow as "x y blur color", using the pixel conversion on the offset and
        // blur.
        style.shadow
            ?.let {
                styleMap.put(
                    "text-shadow",
                    "${it.offset.x.brutForceToPixels()} ${it.offset.y.brutForceToPixels()} ${it.blurRadius.brutForceToPixels()} ${it.color.toCss()}"
                )
            }

        // An empty map gives an empty string, which decides below whether a bare span is written
        // at all.
        var styleString: String = styleMap.toCssStyle()

        val cssFromParent = ignoredTags
        // Drops tags an ancestor already opened. For example, under a bold parent, a bold child
        // adds no second b.
        val cssFromSpanTagsWithoutParent =
            cssFromSpanStyle.filterNot { cssFromParent.contains(it) }


        // A plain span without attributes or style is not written out
        if ((tag != "span") || (attributes.entries.isNotEmpty()) || (styleString.isNotEmpty()))
            // The element is written unless it is a span with no attributes and no style; then the
            // content appears without a wrapper.
            builder.append(
                "<$tag$attrBuilder${if (styleString.isEmpty()) "" else " style=\"$styleString\""}>"
            )

        cssFromSpanTagsWithoutParent.forEach {
            builder.append("<${it}>")
        }

        // The node's own text is encoded and comes before any child output.
        builder.append(htmlEncoder.encode(node.input))

        // Children inherit every tag open at this level, including the ones this node just opened.
        for (subNode in node.children) {
            builder.append(
                toHtml(
                    subNode,
                    ignoredTags + cssFromSpanTagsWithoutParent
                )
            )
        }

        // Closing in reverse keeps nesting valid: <u><s> closes as </s></u>.
        cssFromSpanTagsWithoutParent.reversed().forEach {
            builder.append("</${it}>")
        }

        // Uses the same test as the opening tag, so an element is closed exactly when it was
        // opened.
        if ((tag != "span") || (attributes.entries.isNotEmpty()) || (styleString.isNotEmpty()))
            builder.append("</$tag>")

        return builder.toString()
    }
}
