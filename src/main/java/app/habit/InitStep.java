package app.habit;

import U6.Continuation;
import app.main.state.GetHabits;
import app.main.state.GetReminders;
import app.main.state.GetStatistics;
import f7.Function2;

public final class InitStep extends W6.SuspendLambda implements Function2 {
   public final HabitsViewModel repo;

   public InitStep(HabitsViewModel repo, Continuation completion) {
      super(2, completion);
      this.repo = repo;
   }

   /**
    * The collector is passed to k but not kept; only repo carries over to the new step.
    */
   @Override
   public final Object invoke(Object scope, Object continuation) {
      u7.h_2 collector = (u7.h_2)scope;
      InitStep m = (InitStep)this.k((Continuation)continuation, collector);
      Q6.Unit unit0 = Q6.Unit.a;
      m.m(unit0);
      return unit0;
   }

   @Override
   public final Continuation k(Continuation completion, Object scope) {
      return new InitStep(this.repo, completion);
   }

   /**
    * Sends GetHabits, then GetReminders, then GetStatistics, in that order. Moving them changes
    * the order in which repo.onEvent receives them.
    */
   @Override
   public final Object m(Object result) {
      V6.CoroutineSingletons coroutinesingletons = V6.CoroutineSingletons.COROUTINE_SUSPENDED;
      h7.b_2.L(result);
      GetHabits getHabits =
              GetHabits.INSTANCE;
      this.repo.onEvent(getHabits);
      this.repo.onEvent(GetReminders.INSTANCE);
      this.repo.onEvent(GetStatistics.INSTANCE);
      return Q6.Unit.a;
   }
}
