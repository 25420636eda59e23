package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.main.state.MainState
import app.resources.Res
import app.resources.profile
import app.resources.to_login_or_register
import app.resources.understand
import app.ui.PrimaryButton
import app.ui.TextLinkButton
import org.jetbrains.compose.resources.stringResource

/**
 * The user's panel (app.content.ContentLambda's last kind): with the login skipped it offers to log
 * in or register ([onConfirm]); [onDismiss] closes it. [onEvent] takes the main screen's events.
 */
@Composable
fun UserPanel(state: MainState, onEvent: (Any?) -> Any?, onDismiss: () -> Any?, onConfirm: () -> Any?) {
    Column(Modifier.fillMaxWidth().padding(20.dp)) {
        Text(stringResource(Res.string.profile), style = MaterialTheme.typography.titleMedium)
        if (state.isLoginSkipped) {
            PrimaryButton(Modifier.fillMaxWidth().padding(top = 16.dp), text = stringResource(Res.string.to_login_or_register), onClick = { onConfirm() })
        }
        TextLinkButton(Modifier.fillMaxWidth(), text = stringResource(Res.string.understand), onClick = { onDismiss() })
    }
}
