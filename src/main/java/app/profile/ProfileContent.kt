package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.ProfileEvent
import app.account.action.DeleteProfile
import app.account.action.ProfileState
import app.account.action.SetDeleteAccountAlertVisibility
import app.main.state.HabitEvent
import app.main.state.MainState
import app.resources.Res
import app.resources.account_delete_warning
import app.resources.delete_account
import app.resources.email
import app.resources.name
import app.resources.phone_number
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.stringResource

// The body and the delete-account sheet of the profile screen (app.util.ScreenScaffold), over
// AccountViewModel's ProfileState and events.

/**
 * The profile's name, phone and e-mail, and the way to delete the account (it opens the sheet).
 * [mainState], [onMainEvent], [type], [scope] and [isErrorChecked] are the screen's, handed on
 * by ScreenScaffold; [isErrorChecked] shows the screen's loading overlay.
 */
@Composable
fun ProfileContent(
    padding: PaddingValues,
    onEvent: (ProfileEvent) -> Unit,
    state: ProfileState,
    mainState: MainState,
    onMainEvent: (HabitEvent) -> Unit,
    type: (Boolean, Boolean) -> Unit,
    scope: CoroutineScope,
    isErrorChecked: MutableState<Boolean>,
) {
    Column(Modifier.fillMaxSize().padding(padding).padding(16.dp)) {
        Text("${stringResource(Res.string.name)}: ${state.name}")
        Text("${stringResource(Res.string.phone_number)}: ${state.phone}")
        Text("${stringResource(Res.string.email)}: ${state.email}")
        TextButton(onClick = { onEvent(SetDeleteAccountAlertVisibility(true)) }) { Text(stringResource(Res.string.delete_account)) }
    }
}

/** The delete-account sheet: the warning, and the delete, after which the sheet closes. */
@Composable
fun ProfileSheetContent(state: ProfileState, onEvent: (ProfileEvent) -> Unit, type: (Boolean, Boolean) -> Unit) {
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(Res.string.account_delete_warning))
        TextButton(onClick = {
            onEvent(DeleteProfile({ onEvent(SetDeleteAccountAlertVisibility(false)) }, { }))
        }) { Text(stringResource(Res.string.delete_account)) }
    }
}
