package app.habit;

import app.habit.model.HabitEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HabitListContinuation extends
        kotlin.coroutines.jvm.internal.ContinuationImpl {
   public List habits;
   public ArrayList items;
   public Iterator habitIterator;
   public String name;
   public List group;
   public Iterator itemIterator;
   public HabitEntry item;
   public List entries;
   public Object value;
   public int label;
   public final HabitsViewModel owner;

   public HabitListContinuation(HabitsViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   /**
    * Saves the resumed value and sets the top bit of label before re-entering collectHabitsByDate.
    * The two other arguments are passed as null.
    */
   @Override
   public final Object invokeSuspend(Object value) {
      this.value = value;
      this.label |= Integer.MIN_VALUE;
      return this.owner.collectHabitsByDate(null, null, this);
   }
}
