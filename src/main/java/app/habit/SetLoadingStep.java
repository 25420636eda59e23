package app.habit;

import U6.Continuation;
import app.habit2.ShowLoaderAction;
import f7.Function2;

public final class SetLoadingStep extends W6.SuspendLambda implements Function2 {
   public final HabitViewModel owner;

   public SetLoadingStep(HabitViewModel owner, Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }

   /**
    * The collector is not used; each invocation runs a fresh step that only turns the loader on.
    */
   @Override
   public final Object invoke(Object scope, Object continuation) {
      u7.h_2 collector = (u7.h_2)scope;
      SetLoadingStep m = (SetLoadingStep)this.k((Continuation)continuation,
              collector);
      Q6.Unit unit0 = Q6.Unit.a;
      m.m(unit0);
      return unit0;
   }

   @Override
   public final Continuation k(Continuation completion, Object scope) {
      return new SetLoadingStep(owner, completion);
   }

   /**
    * Sends ShowLoaderAction(true) every time the step runs.
    */
   @Override
   public final Object m(Object result) {
      V6.CoroutineSingletons coroutinesingletons = V6.CoroutineSingletons.COROUTINE_SUSPENDED;
      h7.b_2.L(result);
      boolean flag = true;
      owner.onEvent(new ShowLoaderAction(flag));
      return Q6.Unit.a;
   }
}
