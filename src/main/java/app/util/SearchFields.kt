package app.util

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction

// The search field of the icon sheet (app/schedule2 BottomSheetContent), written from that caller.
object SearchFields {

    /**
     * The query field, labelled [title]; typing hands the text to [onValueChange]; while [isFocused]
     * with a query, a button clears it through [onClear]; the keyboard's search action drops the focus.
     */
    @Composable
    fun searchField(
        modifier: Modifier,
        query: String,
        onValueChange: (Any?) -> Unit,
        onClear: () -> Unit,
        interactionSource: MutableInteractionSource,
        isFocused: Boolean,
        title: String,
        focusManager: FocusManager,
    ) = OutlinedTextField(
        query, { onValueChange(it) }, modifier.fillMaxWidth(),
        label = { Text(title) },
        trailingIcon = if (isFocused && query.isNotEmpty()) ({ TextButton(onClear) { Text("×", color = MaterialTheme.colorScheme.primary) } }) else null,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
        singleLine = true,
        interactionSource = interactionSource,
    )
}
