package app.habit2

/** Syncs the statistics, then runs onSynced. */
data class SyncStatisticsAction(val onSynced: () -> Unit) : HabitUiAction
