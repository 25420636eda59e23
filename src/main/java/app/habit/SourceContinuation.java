package app.habit;

import U6.Continuation;
import app.habit.sync.HabitSyncer;
import app.util.UiHelpers2;

public final class SourceContinuation extends W6.ContinuationImpl {
   public HabitSyncer syncer;
   public B7.y_2 firstValue;
   public B7.y_2 secondValue;
   public int index;
   public Object target;
   public int state;

   /**
    * Saves the resumed value in target and sets the top bit of state before re-entering
    * countStreakDays. The remaining arguments are passed as 0 or null.
    */
   @Override
   public final Object m(Object data) {
      this.target = data;
      state |= Integer.MIN_VALUE;
      return UiHelpers2.countStreakDays(0, null, null, this, null);
   }

   public SourceContinuation(Continuation continuation) {
      super(continuation);
   }
}
