package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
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
    /** A choice row of the option sheet: a radio button showing [selected], then [label]; a click on the row calls [onClick]. */
    @Suppress("UNCHECKED_CAST")
    fun radioItem(changed: Int, composer: Composer, onClick: Function0<*>, modifier: Modifier?, label: String, selected: Boolean) = composer.compose {
        Row(
            (modifier ?: Modifier).fillMaxWidth().selectable(selected, onClick = onClick as () -> Unit, role = Role.RadioButton)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(selected, null)
            Text(label, Modifier.padding(start = 12.dp))
        }
    }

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
