package app.habit;

import U6.Continuation;
import app.habit.action.CreateHabitState;

import java.util.List;

/**
 * Puts the tag list and fname list into a copy of the CreateHabitState.
 */
public final class SettingsStep extends W6.SuspendLambda implements f7.g_2 {
   public CreateHabitState state;
   public List tags;
   public List fname;

   /**
    * Each call builds a fresh step holding the three inputs, so concurrent calls do not share
    * fields.
    */
   @Override
   public final Object j(Object state, Object tags, Object fname, Object continuation) {
      Continuation completion = (Continuation)continuation;
      SettingsStep settingsstep = new SettingsStep(4, completion);
      settingsstep.state = (CreateHabitState)state;
      settingsstep.tags = (List)tags;
      settingsstep.fname = (List)fname;
      return settingsstep.m(Q6.Unit.a);
   }

   /**
    * Only tags and fname are passed in from this step. Every other argument is null, false or 0,
    * so the result depends only on state and these two lists.
    */
   @Override
   public final Object m(Object result) {
      V6.CoroutineSingletons coroutinesingletons = V6.CoroutineSingletons.COROUTINE_SUSPENDED;
      h7.b_2.L(result);
      return CreateHabitState.copy(state, null, null, null, tags, false, false, null, null, null, null, null, null, null, null, fname, null, 0, null, null, null, null, null, null, false, false, null, false, false, false, false, false, false, -16393, 7);
   }

   public SettingsStep(int arity, Continuation completion) {
      super(arity, completion);
   }
}
