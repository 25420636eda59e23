package app.habit;

import U6.Continuation;
import app.main.state.MainState;
import f7.Function2;

import java.util.ArrayList;

public final class RepoStep extends W6.SuspendLambda implements Function2 {
   public final HabitsViewModel items;
   public final ArrayList onEvent;

   public RepoStep(HabitsViewModel items, ArrayList onEvent, Continuation completion) {
      super(2, completion);
      this.items = items;
      this.onEvent = onEvent;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      r7.CoroutineScope scopeObj = (r7.CoroutineScope)scope;
      RepoStep m = (RepoStep)this.k((Continuation)continuation,
              scopeObj);
      Q6.Unit unit0 = Q6.Unit.a;
      m.m(unit0);
      return unit0;
   }

   /**
    * Returns a fresh step with the same view model and list, so each run has its own state.
    */
   @Override
   public final Continuation k(Continuation completion, Object scope) {
      return new RepoStep(items, onEvent,
              completion);
   }

   @Override
   public final Object m(Object result) {
      V6.CoroutineSingletons coroutinesingletons = V6.CoroutineSingletons.COROUTINE_SUSPENDED;
      h7.b_2.L(result);
      u7.g0_2 mutableState =
              items.mutableState;

      // Compare-and-set loop. If another writer changes the state between reading and writing, the
      // copy is rebuilt from the new value, so no update is lost. Only onEvent is replaced.
      while(true) {
         Object current = mutableState.getValue();
         if(mutableState.k(current,
                 MainState.copy((MainState)current, false, false,
                         false, false, false, onEvent,
                         false, null, false, null,
                         null, 16319))) {
            return Q6.Unit.a;
         }
      }
   }
}
