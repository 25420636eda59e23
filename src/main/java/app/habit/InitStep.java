/*
 * Sends three load events to HabitsViewModel, in this order: habits, then reminders, then
 * statistics. create builds a copy bound to the same view model, invoke runs it at once with Unit,
 * and invokeSuspend never suspends, so all three events are sent before invoke returns. The
 * collector that invoke receives plays no part in the events.
 */
package app.habit;

import kotlin.coroutines.Continuation;
import app.main.state.GetHabits;
import app.main.state.GetReminders;
import app.main.state.GetStatistics;
import kotlin.jvm.functions.Function2;

public final class InitStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
   public final HabitsViewModel repo;

   public InitStep(HabitsViewModel repo, Continuation completion) {
      super(2, completion);
      this.repo = repo;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      kotlinx.coroutines.flow.FlowCollector collector = (kotlinx.coroutines.flow.FlowCollector)scope;
      InitStep m = (InitStep)this.create(collector, (Continuation)continuation);
      kotlin.Unit unit0 = kotlin.Unit.INSTANCE;
      m.invokeSuspend(unit0);
      return unit0;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      return new InitStep(this.repo, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutinesingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown here, so no event is sent in that case.
      kotlin.ResultKt.throwOnFailure(result);
      GetHabits getHabits =
              GetHabits.INSTANCE;
      this.repo.onEvent(getHabits);
      this.repo.onEvent(GetReminders.INSTANCE);
      this.repo.onEvent(GetStatistics.INSTANCE);
      return kotlin.Unit.INSTANCE;
   }
}
