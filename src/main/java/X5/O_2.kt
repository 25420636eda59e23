package X5

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.resources.Res
import app.resources.login
import app.resources.request_new_code
import app.ui.PrimaryButton
import app.ui.TextLinkButton
import app.ui.compose
import org.jetbrains.compose.resources.stringResource

/**
 * The code form's actions, written from their only caller, their restart lambda (R.PanelLambda
 * kind 2), which gives the shape (two flags, two clicks) and nothing more; drawn as the same class's
 * kind 1 (the login label) suggests: the login button, disabled unless [enabled] and with its spinner
 * while [loading], and the request for a new code.
 */
@Suppress("ClassName", "UNUSED_PARAMETER")
object O_2 {
    @JvmStatic
    fun m(enabled: Boolean, loading: Boolean, onLogin: () -> Unit, onRequestCode: () -> Unit, composer: Composer, changed: Int) =
        composer.compose {
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                PrimaryButton(Modifier.fillMaxWidth(), text = stringResource(Res.string.login), enabled = enabled, loading = loading, onClick = onLogin)
                TextLinkButton(text = stringResource(Res.string.request_new_code), onClick = onRequestCode)
            }
        }
}
