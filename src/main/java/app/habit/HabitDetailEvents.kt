package app.habit

import androidx.lifecycle.viewModelScope
import app.habit2.ArchiveHabitAction
import app.habit2.GetHabitStatsByIdAction
import app.habit2.HabitUiAction
import app.habit2.RenewHabitAction
import app.habit2.SetArchiveInfoSheetVisibilityAction
import app.habit2.SetArchiveSheetVisibilityAction
import app.habit2.SetConfirmEditSheetVisibilityAction
import app.habit2.SetDeleteSheetVisibilityAction
import app.habit2.SetIsImportantAction
import app.habit2.SetRenewHabitSheetVisibilityAction
import app.habit2.SyncStatisticsAction
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The events of a habit's detail screen (HabitDetailViewModel = HabitStateHolder), each to its step. */
fun HabitStateHolder.onEvent(event: HabitUiAction) {
    when (event) {
        is GetHabitStatsByIdAction -> viewModelScope.launch { StatisticsLoader2(this@onEvent, event)() }
        is SetIsImportantAction -> viewModelScope.launch { HabitArchiveCoroutine(this@onEvent, event).run(this) }
        is SyncStatisticsAction -> viewModelScope.launch { RunAfterSync(this@onEvent, event).run(this) }
        is ArchiveHabitAction -> viewModelScope.launch { ArchiveCoroutine(this@onEvent)() }
        is RenewHabitAction -> viewModelScope.launch {
            ReportArchivedHabit(this@onEvent, event.habit).run(this)
            mutableState.update { it.copy(habit = event.habit, isInArchive = false, isRenewHabitSheetOpen = false) }
        }
        is SetArchiveSheetVisibilityAction -> mutableState.update { it.copy(isArchiveSheetOpen = event.isVisible) }
        is SetArchiveInfoSheetVisibilityAction -> mutableState.update { it.copy(isArchiveInfoSheetOpen = event.isVisible) }
        is SetDeleteSheetVisibilityAction -> mutableState.update { it.copy(isDeleteSheetOpen = event.isVisible) }
        is SetConfirmEditSheetVisibilityAction -> mutableState.update { it.copy(isConfirmEditSheetOpen = event.isVisible) }
        is SetRenewHabitSheetVisibilityAction -> mutableState.update { it.copy(isRenewHabitSheetOpen = false) }
    }
}
