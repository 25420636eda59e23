package app.schedule2

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.habit.action.ErrorEvent
import app.habit.action.SetIcon
import app.habit.action.SetIconsSheetVisibility
import app.habit3.Icon
import kotlinx.coroutines.CoroutineScope

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class LoadingStateCoroutine(
    private val onEvent: (ErrorEvent) -> Unit,
    private val stateHolder: MutableState<Any>,
    private val repository: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // stateHolder must hold an Icon. SetIcon is sent before hide(), and the sheet is hidden
        // only after hide() returns.
        onEvent(SetIcon(stateHolder.value as Icon))
        repository.hide()
        onEvent(SetIconsSheetVisibility(false))
    }
}
