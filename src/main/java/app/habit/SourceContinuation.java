/*
 * Keeps UiHelpers2.countStreakDays' values across a suspension: a syncer, two LocalDate values and
 * an index. On resume it stores the value, sets the top bit of state and re-enters countStreakDays
 * with this object, passing zero or null for the rest.
 */
package app.habit;

import kotlin.coroutines.Continuation;
import app.habit.sync.HabitSyncer;
import app.util.UiHelpers2;

public final class SourceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public HabitSyncer syncer;
   public kotlinx.datetime.LocalDate firstValue;
   public kotlinx.datetime.LocalDate secondValue;
   public int index;
   public Object target;
   public int state;

   @Override
   public final Object invokeSuspend(Object data) {
      this.target = data;
      state |= Integer.MIN_VALUE;
      return UiHelpers2.countStreakDays(0, null, null, null, this);
   }

   public SourceContinuation(Continuation continuation) {
      super(continuation);
   }
}
