package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.habit3.Icon

// The icon sheet's rows (app/schedule2 PagerContent and SheetContent call it as UiHelpers2.CategoryRow),
// written from those callers.

/** The icons of [rows]; a click hands the icon to [onSelect], then to [onDismiss], which closes the sheet. */
@Composable
fun CategoryRow(rows: List<*>, onSelect: (Any?) -> Unit, onDismiss: (Any?) -> Unit) =
    LazyColumn {
        items(rows.map { it as Icon }) { icon ->
            Text(icon.title, Modifier.fillMaxWidth().clickable { onSelect(icon); onDismiss(icon) }.padding(16.dp))
        }
    }
