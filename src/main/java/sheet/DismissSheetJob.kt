@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package sheet

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The sheet's confirm button (R.SheetActionThunk kind 4): the sheet is hidden, then the value
 * selected in it is handed to onEvent.
 */
class DismissSheetJob(
    private val onEvent: (Any?) -> Unit,
    private val selection: MutableState<*>,
    private val sheetState: SheetState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        onEvent(selection.value)
    }
}
