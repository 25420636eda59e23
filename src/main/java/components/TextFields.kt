package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.unit.dp
import app.account.action.AttachedImage
import app.flows.EventForwarder
import app.resources.Res
import app.resources.delete
import app.resources.upload_image
import app.ui.TextLinkButton
import org.jetbrains.compose.resources.stringResource

// The fields of the contact sheet (app/bottomsheet ContactSheetContent and FormSectionLambda), as
// their callers use them.

object TextFields {
    /**
     * The message: several lines between [minHeight] and [maxHeight]; the clear icon, shown while
     * there is text, runs [onReset]; the keyboard's action runs [onAction].
     */
    @Composable
    fun messageField(modifier: Modifier, value: String, onValueChange: (String) -> Unit, isError: Boolean, label: AnnotatedString,
                     minHeight: Dp, maxHeight: Dp, onAction: () -> Unit, onReset: () -> Unit) {
        OutlinedTextField(value, onValueChange, modifier.heightIn(minHeight, maxHeight), label = { Text(label) }, isError = isError,
            trailingIcon = if (value.isNotEmpty()) ({ ClearIcon(onReset) }) else null,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next), keyboardActions = KeyboardActions { onAction() })
    }

    /** The e-mail: one line; its error text under it; the clear icon while focused with text runs [onReset]. */
    @Composable
    fun emailField(modifier: Modifier, value: String, onValueChange: (String) -> Unit, onReset: () -> Unit, label: String,
                   isError: Boolean, errorText: String, isFocused: Boolean) {
        OutlinedTextField(value, onValueChange, modifier, label = { Text(label) }, isError = isError, singleLine = true,
            supportingText = if (isError) ({ Text(errorText) }) else null,
            trailingIcon = if (isFocused && value.isNotEmpty()) ({ ClearIcon(onReset) }) else null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done))
    }

    /** A read-only field that opens a choice: [value] or the [placeholder] when none is chosen. */
    @Composable
    fun dropdownField(modifier: Modifier, value: String, isExpanded: Boolean, placeholder: String, textStyle: TextStyle) {
        Row(modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(value.ifEmpty { placeholder }, Modifier.weight(1f), style = textStyle)
            Text(if (isExpanded) "\u25B2" else "\u25BC", style = textStyle)
        }
    }

    @Composable
    private fun ClearIcon(onClick: () -> Unit) {
        IconButton(onClick) { Icon(Icons.Default.Close, stringResource(Res.string.delete)) }
    }
}

object Attachments {
    /**
     * The picker of the images attached to a message: up to [remaining] more; each picked image goes
     * to [onAction] as AttachImageToMessage (EventForwarder kind 7).
     */
    @Composable
    fun picker(modifier: Modifier, remaining: Int, onAction: (Any?) -> Unit) {
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            uris.take(remaining).forEach { EventForwarder(7, onAction)(it) }
        }
        TextLinkButton(modifier, "${stringResource(Res.string.upload_image)} ($remaining)") { launcher.launch("image/*") }
    }
}

object ContactSheet {
    /** The attached images by file name, each with its remove icon, which hands the image to [onAction]. */
    @Composable
    fun attachmentList(attachments: List<AttachedImage>, onAction: (Any?) -> Any?, modifier: Modifier) {
        LazyRow(modifier) {
            items(attachments, key = { it.id }) { image ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(image.filename, color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.bodySmall)
                    IconButton({ onAction(image) }) { Icon(Icons.Default.Close, image.filename) }
                }
            }
        }
    }
}
