package app.habit

import app.habit.action.CreateHabitState
import kotlinx.coroutines.CoroutineScope

class RequestFetchJob(private val src: CreateHabitViewModel) {
   suspend operator fun invoke(scope: CoroutineScope) {
      // Replaces the whole state with a default instance, discarding every current field.
      src.createHabitState.emit(CreateHabitState())
   }
}
