package app.option

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/**
 * An option's click in the option sheet (app/html/HtmlElementHandler.kt variant 2): hides [sheetState]
 * in [scope], then hands [option] to [onSelect] and closes the sheet through [onDismiss]. [kind] is the
 * merged lambda's kind; the sheet builds only this one (6).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
class OptionClick(
    @JvmField val scope: CoroutineScope,
    @JvmField val onSelect: Function1<*, *>,
    @JvmField val option: String,
    @JvmField val sheetState: SheetState,
    @JvmField val onDismiss: Function0<*>,
    @JvmField val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            (onSelect as (String) -> Any?)(option)
            onDismiss()
        }
    }
}
