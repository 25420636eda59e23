package app.annotation

import androidx.compose.ui.text.SpanStyle

/** What a run of rich text stands for beyond its span style: plain text, a link or inline code. */
sealed interface TextAnnotation

object PlainAnnotation : TextAnnotation

class UrlAnnotation(val url: String) : TextAnnotation

object CodeAnnotation : TextAnnotation

/** One run of rich text: its own text, its style and its nested runs, as SpanHtml.toHtml walks them. */
class AnnotationNode(
    val input: String,
    val spanStyle: SpanStyle = SpanStyle(),
    val style: TextAnnotation = PlainAnnotation,
    val children: List<AnnotationNode> = emptyList(),
) {
    /** True when neither this run nor any nested run holds text. */
    val isEmpty: Boolean get() = input.isEmpty() && children.all { it.isEmpty }
}
