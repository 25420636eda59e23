package app.habit;

import kotlin.coroutines.Continuation;
import app.habit.action.CreateHabitState;

import java.util.List;

/**
 * Puts the tag list and fname list into a copy of the CreateHabitState.
 */
public final class SettingsStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
   public CreateHabitState state;
   public List tags;
   public List fname;

   /**
    * Each call builds a fresh step holding the three inputs, so concurrent calls do not share
    * fields.
    */
   @Override
   public final Object invoke(Object state, Object tags, Object fname, Object continuation) {
      Continuation completion = (Continuation)continuation;
      SettingsStep settingsstep = new SettingsStep(4, completion);
      settingsstep.state = (CreateHabitState)state;
      settingsstep.tags = (List)tags;
      settingsstep.fname = (List)fname;
      return settingsstep.invokeSuspend(kotlin.Unit.INSTANCE);
   }

   /**
    * Only tags and fname are passed in from this step. Every other argument is null, false or 0,
    * so the result depends only on state and these two lists.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutinesingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      return CreateHabitState.copy(state, null, null, null, tags, false, false, null, null, null, null, null, null, null, null, fname, null, 0, null, null, null, null, null, null, false, false, null, false, false, false, false, false, false, -16393, 7);
   }

   public SettingsStep(int arity, Continuation completion) {
      super(arity, completion);
   }
}
