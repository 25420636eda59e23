package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

// Sheet, switch, dropdown and dialog of the app, as AppUtil's screens use them.

/** The app's modal bottom sheet, on the theme background. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) = ModalBottomSheet(
    onDismissRequest = onDismissRequest,
    modifier = modifier,
    sheetState = sheetState,
    containerColor = MaterialTheme.colorScheme.background,
    content = content
)

@Composable
fun AppSwitch(modifier: Modifier, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier)

/** Languages by name; a click reports the id at the same index, then [onSelected] closes the menu. */
@Composable
fun LanguageDropdown(
    expanded: Boolean,
    languages: List<String>,
    langIds: List<String>,
    onLangClick: (String) -> Unit,
    onDismiss: () -> Unit,
    onSelected: () -> Unit
) {
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
        languages.forEachIndexed { index, language ->
            DropdownMenuItem(text = { Text(language) }, onClick = {
                onLangClick(langIds[index])
                onSelected()
            })
        }
    }
}

/** A spinner over the screen while [show]; it cannot be dismissed by the user. */
@Composable
fun LoadingDialog(show: Boolean) {
    if (show) {
        Dialog(onDismissRequest = {}, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
            CircularProgressIndicator()
        }
    }
}
