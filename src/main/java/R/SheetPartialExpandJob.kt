/*
 * Suspend block that moves the captured SheetState to its partially expanded value. It returns
 * when partialExpand returns.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package R

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

public class SheetPartialExpandJob internal constructor(
    private val `__sheetState`: SheetState
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(p1: CoroutineScope) {
    `__sheetState`.partialExpand()
  }
}
