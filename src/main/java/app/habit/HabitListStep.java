package app.habit;

import U6.Continuation;
import app.habit2.HabitState;
import app.habit3.Habit;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * Combines state, the habit list, tags and the selected tag id into one new HabitState.
 */
public final class HabitListStep extends W6.SuspendLambda implements f7.h_2 {
   public HabitState schedule;
   public List value;
   public List appearance;
   public String tagId;

   public HabitListStep(int arity, Continuation completion) {
      super(arity, completion);
   }

   /**
    * Each call builds a fresh step, so concurrent combinations never share fields.
    */
   @Override
   public final Object b(Object schedule, Object value, Object appearance, Object tagId, Serializable continuation) {
      Continuation completion = (Continuation)continuation;
      HabitListStep step = new HabitListStep(5, completion);
      step.schedule = (HabitState)schedule;
      step.value = (List)value;
      step.appearance = (List)appearance;
      step.tagId = (String)tagId;
      return step.m(Q6.Unit.a);
   }

   @Override
   public final Object m(Object result) {
      V6.CoroutineSingletons coroutinesingletons = V6.CoroutineSingletons.COROUTINE_SUSPENDED;
      h7.b_2.L(result);
      HabitState state = this.schedule;
      List allHabits = this.value;
      List tags = this.appearance;
      String tagId = this.tagId;
      boolean notifications = false;
      // notifications becomes true as soon as any habit has isNotifications. An empty list leaves
      // it false.
      if(!allHabits.isEmpty()) {
         Iterator iterator = allHabits.iterator();

         while(iterator.hasNext()) {
            if(((Habit)iterator.next()).isNotifications) {
               notifications = true;
               break;
            }
         }
      }

      // The new state is copied from the current one, carrying over the combined habits, tags, tag
      // id and notifications flag.
      return HabitState.copy(state, allHabits, tags, tagId, notifications, false, false, null, false, 0L, null, false, null, false, 4193529);
   }
}
