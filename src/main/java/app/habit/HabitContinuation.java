package app.habit;

import kotlin.coroutines.Continuation;
import app.habit3.Category;
import app.habit3.Habit;
import app.habit3.HabitSyncData;
import app.habit.sync.HabitSyncRepository;

import java.util.Iterator;

public final class HabitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public boolean flag;
   public Object first;
   public Object second;
   // The method's receiver, saved across suspensions.
   public HabitSyncRepository viewModel;
   public Iterator iterator;
   public HabitSyncData syncData;
   public Habit habit;
   public Category category;
   public Object value;
   public int label;
   public final HabitSyncRepository owner;

   public HabitContinuation(HabitSyncRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   /**
    * Saves the resumed value and sets the top bit of label before re-entering the owner's
    * postSyncHabits with this object. The first argument is passed as null.
    */
   @Override
   public final Object invokeSuspend(Object value) {
      this.value = value;
      this.label |= Integer.MIN_VALUE;
      return this.owner.postSyncHabits(null, this);
   }
}
