package R

import kotlinx.coroutines.CoroutineScope

public class SheetExpandJob internal constructor(
  private val `__sheetState`: SheetState
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(p1: CoroutineScope) {
    val sheetState: SheetState = `__sheetState`
    val hasPartiallyExpandedState: Boolean = sheetState.b.e().a.containsKey(SheetValue.PartiallyExpanded)
    // PartiallyExpanded is preferred whenever that anchor exists; Expanded is used only when it is
    // absent.
    val targetValue: SheetValue = if (hasPartiallyExpandedState) SheetValue.PartiallyExpanded else SheetValue.Expanded
    sheetState.a(targetValue)
  }
}
