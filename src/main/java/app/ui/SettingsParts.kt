package app.ui

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.account.action.ProfileState
import app.account.action.SetDeleteAccountAlertVisibility
import app.resources.Res
import app.resources.delete
import app.resources.delete_account
import app.rows.SettingsRows
import org.jetbrains.compose.resources.stringResource

// Parts of the settings screen (app/html/HtmlElementHandler.kt, variant 3).

object InputFields {
    /**
     * A one-line field labelled [label]: typing goes to [onValueChange], the clear icon (while there is
     * text) runs [onClear], the keyboard's done runs [onDone].
     */
    @Composable
    fun textField(modifier: Modifier, value: String, onValueChange: (String) -> Unit, onClear: () -> Unit, onDone: () -> Unit,
                  label: String, capitalization: KeyboardCapitalization) {
        OutlinedTextField(value, onValueChange, modifier, label = { Text(label) }, singleLine = true,
            trailingIcon = if (value.isNotEmpty()) ({ IconButton(onClear) { Icon(Icons.Default.Close, stringResource(Res.string.delete)) } }) else null,
            keyboardOptions = KeyboardOptions(capitalization, imeAction = ImeAction.Done), keyboardActions = KeyboardActions(onDone = { onDone() }))
    }
}

object ProfileWidgets {
    /** The account's row under the preferences, while there is an account: deleting it, which asks first (ScreenScaffold's sheet). */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun section(modifier: Modifier, profile: ProfileState, onEvent: Function1<*, *>) {
        if (profile.userId.isNotEmpty()) {
            SettingsRows.row(modifier, 24.dp, stringResource(Res.string.delete_account)) { (onEvent as (Any?) -> Any?)(SetDeleteAccountAlertVisibility(true)) }
        }
    }
}

object ScrollInteraction {
    /** While the list [isDragged], the focused field lets go (its keyboard closes). */
    @Composable
    fun clearFocusOnDrag(isDragged: Boolean) {
        val focusManager = LocalFocusManager.current
        LaunchedEffect(isDragged) { if (isDragged) focusManager.clearFocus() }
    }
}
