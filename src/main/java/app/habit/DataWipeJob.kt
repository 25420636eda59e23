/*
 * Runs the wipe flow: it shows confetti while posting an empty habit list and refetching the
 * profile, then hides it. It then syncs the session and clears remember-me on the repository
 * dispatcher, seeds notifications once, resets the theme flags and invokes the event callback.
 * Each state change is a compareAndSet retry loop, so a concurrent write to other fields makes it
 * reread and reapply instead of being overwritten.
 */
package app.habit

import app.main.state.WipeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DataWipeJob(
   private val context: HabitsViewModel,
   private val event: WipeData
) {
   suspend operator fun invoke(scope: CoroutineScope) {
      val db = context.habitRepository
      val profile = context.profileSyncer
      val session = context.sessionRepository
      val state = context.mainState
      do {
         val old =  state.value
         val updated = old.copy(
            showConfetti = true
         )
         val applied = state.compareAndSet(old, updated)
      } while (!applied)
      profile.postSyncHabits(listOf())
      session.fetchProfileForUser { HabitPredicate.NO_OP(it) }
      do {
         val old = state.value
         val updated = old.copy(
            showConfetti = false
         )
         val applied = state.compareAndSet(old, updated)
      } while (!applied)
      withContext(db.dispatcher) { session.syncAll() }
      withContext(db.dispatcher) { db.saveRememberMe(false) }
      val stats = context.statsRepository
      // Only populated once; the flag is set before the work starts
      if (!stats.isSeeded) {
         val allow = true
         stats.isSeeded = allow
         withContext(stats.dispatcher) { stats.insertNotification() }
      }
      do {
         val old = state.value
         val updated = old.copy(
            theme = false,
            isThemeEditMode = false
         )
         val applied = state.compareAndSet(old, updated)
      } while (!applied)
      event.callback()
      // Without delayAfter the job ends here, skipping the 500 ms pause and the quiet profile
      // fetch.
      if (!event.delayAfter) return
      delay(500L)
      println("DATA DELETED")
      session.fetchProfileQuietly()
   }
}
