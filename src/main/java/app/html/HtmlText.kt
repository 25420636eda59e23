package app.html

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml

/**
 * A text of the init settings (policy, about, licence), which the backend keeps as HTML: its tags
 * become the styles, paragraphs and links of an AnnotatedString (compose-ui's HTML reader).
 */
@Composable
fun HtmlText(html: String, modifier: Modifier = Modifier) {
    val text = remember(html) { AnnotatedString.fromHtml(html) }
    Text(text, modifier, color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.bodyMedium)
}
