package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.login.AuthMethod
import app.res.CommonStrings
import app.resources.Res
import app.resources.email
import app.resources.phone_number
import app.rows.SettingsRows
import org.jetbrains.compose.resources.stringResource

// The items of the settings screen and its option sheet (app/html/HtmlElementHandler.kt).
object SettingsItems {
    /**
     * A login method of the account ([type]) with its [value], after [note] (a phone's country code)
     * when given; "not specified" while there is none. A tap runs [onClick].
     */
    @Composable
    fun contactRow(type: AuthMethod, value: String, note: String?, onClick: () -> Unit) {
        val shown = if (value.isEmpty()) stringResource(CommonStrings.fallbackLabel()) else listOfNotNull(note, value).joinToString(" ")
        val title = stringResource(if (type == AuthMethod.Phone) Res.string.phone_number else Res.string.email)
        SettingsRows.row(Modifier.padding(top = 16.dp), 24.dp, title, shown, onClick = onClick)
    }
}
