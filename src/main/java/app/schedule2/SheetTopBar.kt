package app.schedule2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.Res
import app.resources.choose_icon
import app.ui.compose
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import org.jetbrains.compose.resources.stringResource

/**
 * The top bar of the full-height icon sheet (BottomSheetContent level 1), written from that caller:
 * the title, with the number of results while a query is typed, and a close button that clears the
 * query, hides the sheet and then sets [state] false.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SheetTopBar(
    @JvmField val query: String,
    @JvmField val resultState: State<*>,
    @JvmField val state: MutableState<Boolean>,
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val onQueryChange: (Any?) -> Unit,
    @JvmField val sheetState: SheetState,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            val title = stringResource(Res.string.choose_icon)
            Text(if (query.isEmpty()) title else "$title (${(resultState.value as List<*>).size})", Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium)
            TextButton({
                onQueryChange("")
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { state.value = false }
            }) { Text("×") }
        }
    }
}
