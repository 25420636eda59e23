/*
 * Resets the template screen's state by emitting a fresh default CreateHabitState.
 */
package app.habit

import app.habit.action.CreateHabitState
import kotlinx.coroutines.CoroutineScope

class RequestFetchJob(private val src: TemplateViewModel) {
   suspend operator fun invoke(scope: CoroutineScope) {
      src.mutableState.emit(CreateHabitState())
   }
}
