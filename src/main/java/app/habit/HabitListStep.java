/*
 * Combines a HabitState, the full habit list, a tag list and a selected tag ID into a new state
 * through HabitViewModelKt.copyHabitList, adding a flag for whether any habit has notifications
 * on. invoke builds a fresh instance for each set of inputs and runs it directly; nothing
 * suspends.
 */
package app.habit;

import kotlin.coroutines.Continuation;
import app.habit2.HabitState;
import app.habit3.Habit;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class HabitListStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, Object> {
   public HabitState schedule;
   public List value;
   public List appearance;
   public String tagId;

   public HabitListStep(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object schedule, Object value, Object appearance, Object tagId, Object continuation) {
      Continuation completion = (Continuation)continuation;
      HabitListStep step = new HabitListStep(5, completion);
      step.schedule = (HabitState)schedule;
      step.value = (List)value;
      step.appearance = (List)appearance;
      step.tagId = (String)tagId;
      return step.invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutinesingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      HabitState state = this.schedule;
      List allHabits = this.value;
      List tags = this.appearance;
      String tagId = this.tagId;
      boolean notifications = false;
      // An empty list skips the loop and leaves the flag false. Otherwise the loop stops at the
      // first habit with notifications on, so [off, on, off] gives true after two checks.
      if(!allHabits.isEmpty()) {
         Iterator iterator = allHabits.iterator();

         while(iterator.hasNext()) {
            if(((Habit)iterator.next()).isNotifications()) {
               notifications = true;
               break;
            }
         }
      }

      return HabitViewModelKt.copyHabitList(state, allHabits, tags, tagId, notifications);
   }
}
