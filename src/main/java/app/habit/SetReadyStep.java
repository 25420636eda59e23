/*
 * Turns the loader off by sending ShowLoaderAction(false) to HabitViewModel when a habit list
 * arrives. create stores only the owner, not the list. invoke runs the new instance at once with
 * Unit and never suspends, so the event is sent before invoke returns.
 */
package app.habit;

import kotlin.coroutines.Continuation;
import app.habit2.ShowLoaderAction;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class SetReadyStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements
        Function2<Object, Object, Object> {
   public final HabitViewModel owner;

   public SetReadyStep(HabitViewModel owner, Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object habits, Object continuation) {
      List list = (List)habits;
      SetReadyStep m = (SetReadyStep)this.create(list, (Continuation)continuation);
      kotlin.Unit unit0 = kotlin.Unit.INSTANCE;
      m.invokeSuspend(unit0);
      return unit0;
   }

   @Override
   public final Continuation create(Object habits, Continuation completion) {
      return new SetReadyStep(owner, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutinesingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown here, before the loader is turned off.
      kotlin.ResultKt.throwOnFailure(result);
      boolean flag = false;
      owner.onEvent(new ShowLoaderAction(flag));
      return kotlin.Unit.INSTANCE;
   }
}
