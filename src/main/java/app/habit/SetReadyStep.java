package app.habit;

import U6.Continuation;
import app.habit2.ShowLoaderAction;
import f7.Function2;

import java.util.List;

public final class SetReadyStep extends W6.SuspendLambda implements
        Function2 {
   public final HabitViewModel owner;

   public SetReadyStep(HabitViewModel owner, Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }

   /**
    * The habit list is ignored. Only the arrival of a value matters, and each one turns the loader
    * off.
    */
   @Override
   public final Object invoke(Object habits, Object continuation) {
      List list = (List)habits;
      SetReadyStep m = (SetReadyStep)this.k((Continuation)continuation,
              list);
      Q6.Unit unit0 = Q6.Unit.a;
      m.m(unit0);
      return unit0;
   }

   @Override
   public final Continuation k(Continuation completion, Object habits) {
      return new SetReadyStep(owner, completion);
   }

   /**
    * Sends ShowLoaderAction(false) for every value received, including an empty list.
    */
   @Override
   public final Object m(Object result) {
      V6.CoroutineSingletons coroutinesingletons = V6.CoroutineSingletons.COROUTINE_SUSPENDED;
      h7.b_2.L(result);
      boolean flag = false;
      owner.onEvent(new ShowLoaderAction(flag));
      return Q6.Unit.a;
   }
}
