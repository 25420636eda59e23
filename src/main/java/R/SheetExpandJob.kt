/*
 * Suspend block that opens the captured sheet: partialExpand when hasPartiallyExpandedState is
 * true, otherwise expand. Both are suspending SheetState calls, so the block returns only when the
 * chosen call returns.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package R

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import kotlinx.coroutines.CoroutineScope

public class SheetExpandJob internal constructor(
  private val `__sheetState`: SheetState
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(p1: CoroutineScope) {
    val sheetState: SheetState = `__sheetState`
    val hasPartiallyExpandedState: Boolean = sheetState.hasPartiallyExpandedState
    val targetValue: SheetValue = if (hasPartiallyExpandedState) SheetValue.PartiallyExpanded else SheetValue.Expanded
    if (targetValue == SheetValue.PartiallyExpanded) sheetState.partialExpand() else sheetState.expand()
  }
}
