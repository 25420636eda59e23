/*
 * Keeps the values owner.syncDates needs across a suspension. When resumed, invokeSuspend stores
 * the incoming value, sets the top bit of state and re-enters syncDates with this object, passing
 * null or false for every other argument.
 */
package app.habit;

import app.habit3.Schedule;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public List habits;
   public Schedule schedule;
   public UUID habitId;
   public String name;
   public Iterator iterator;
   public String text;
   public boolean flag;
   public Object result;
   public int state;
   public final HabitViewModel owner;

   public FetchContinuation(HabitViewModel owner,
                     kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object data) {
      result = data;
      state |= Integer.MIN_VALUE;
      return owner.syncDates(
              null, false, null,
              null, null, this);
   }
}
