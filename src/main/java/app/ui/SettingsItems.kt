package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/** Rows of the settings screen and its sheets, called with an explicit composer (app/html/HtmlElementHandler.kt). */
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
}
