/*
 * Renders a yes/no confirmation as a bottom sheet, with the message above a row of two equal-width
 * buttons. A swipe down or a tap outside the sheet ends in the same onDismiss call as the no
 * button.
 */
package app.dialogs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.Res
import app.resources.no
import app.resources.yes
import app.ui.PrimaryButton
import app.ui.SecondaryButton
import app.ui.components.AppBottomSheet
import org.jetbrains.compose.resources.stringResource

/** A sheet that asks [message]: "no" dismisses it, "yes" confirms (app.content.ContentLambda kind 4). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessageSheet(sheetState: SheetState, onDismiss: () -> Any?, onConfirm: () -> Any?, message: String) {
    // The lambda drops onDismiss's return value, since onDismissRequest takes a function returning
    // Unit.
    AppBottomSheet(sheetState = sheetState, onDismissRequest = { onDismiss() }) {
        Text(message, Modifier.padding(horizontal = 20.dp), style = MaterialTheme.typography.titleMedium)
        Row(Modifier.fillMaxWidth().padding(16.dp)) {
            SecondaryButton(Modifier.weight(1f), text = stringResource(Res.string.no), onClick = { onDismiss() })
            // Both buttons weigh 1f, so they split the row evenly; the 8 dp start padding falls
            // inside this half and makes the gap.
            PrimaryButton(Modifier.weight(1f).padding(start = 8.dp), text = stringResource(Res.string.yes), onClick = { onConfirm() })
        }
    }
}
