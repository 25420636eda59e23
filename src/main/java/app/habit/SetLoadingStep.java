/*
 * Turns the loader on by sending ShowLoaderAction(true) to HabitViewModel. Each invoke builds a
 * new instance through create, which keeps only the owner, and runs it at once with Unit; it never
 * suspends, so the event is sent before invoke returns.
 */
package app.habit;

import kotlin.coroutines.Continuation;
import app.habit2.ShowLoaderAction;
import kotlin.jvm.functions.Function2;

public final class SetLoadingStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
   public final HabitViewModel owner;

   public SetLoadingStep(HabitViewModel owner, Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      kotlinx.coroutines.flow.FlowCollector collector = (kotlinx.coroutines.flow.FlowCollector)scope;
      SetLoadingStep m = (SetLoadingStep)this.create(collector, (Continuation)continuation);
      kotlin.Unit unit0 = kotlin.Unit.INSTANCE;
      m.invokeSuspend(unit0);
      return unit0;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      return new SetLoadingStep(owner, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutinesingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown here and no action is sent.
      kotlin.ResultKt.throwOnFailure(result);
      boolean flag = true;
      owner.onEvent(new ShowLoaderAction(flag));
      return kotlin.Unit.INSTANCE;
   }
}
