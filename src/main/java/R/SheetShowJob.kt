/*
 * Suspend block that hides the captured SheetState. SheetActionThunk kind 0 runs onDismissRequest
 * once this job completes.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package R

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

public class SheetShowJob internal constructor(
  private val `__sheetState`: SheetState
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(p1: CoroutineScope) {
    `__sheetState`.hide()
  }
}
