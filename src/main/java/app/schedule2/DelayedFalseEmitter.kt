package app.schedule2

import app.habit.action.SetIntervalSheetVisibility
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class DelayedFalseEmitter(
    private val repository: SheetState,
    private val onResult: (SetIntervalSheetVisibility) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // onResult runs only after hide() returns. If hide() throws, the sheet is never hidden.
        repository.hide()
        onResult(SetIntervalSheetVisibility(false))
    }
}
