/*
 * Stores the thirteen arguments of one recurrence option row and, when invoke is composed,
 * forwards them to RecurrenceOptionRow.
 */
package app.schedule2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.util.RecurrenceOptionRow

class DaysPickerRecomposer(
    private val modifier: Modifier,
    private val title: String,
    private val selected: Boolean,
    private val subtitle: String,
    private val expanded: Boolean,
    private val checked: Boolean,
    private val locked: Boolean,
    private val iconRes: Int,
    private val onSelect: (Boolean) -> Unit,
    private val daysItem: DaysItem,
    private val onEdit: () -> Unit,
    private val onRemove: () -> Unit,
    private val onReset: () -> Unit,
) {
    @Composable
    fun invoke() {
        // Order matters: neighbouring parameters share types, so swapping two Booleans would still
        // compile.
        RecurrenceOptionRow(
            modifier, title, selected, subtitle, expanded, checked, locked, iconRes,
            onSelect, daysItem, onEdit, onRemove, onReset,
        )
    }
}
