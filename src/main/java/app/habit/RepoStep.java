/*
 * Puts the ArrayList captured at construction into the HabitsViewModel's MainState and keeps every
 * other field. create binds the same view model and list to a new completion, and invoke runs the
 * step straight away; nothing suspends.
 */
package app.habit;

import kotlin.coroutines.Continuation;
import app.main.state.MainState;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class RepoStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
   public final HabitsViewModel items;
   public final ArrayList onEvent;

   public RepoStep(HabitsViewModel items, ArrayList onEvent, Continuation completion) {
      super(2, completion);
      this.items = items;
      this.onEvent = onEvent;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      kotlinx.coroutines.CoroutineScope scopeObj = (kotlinx.coroutines.CoroutineScope)scope;
      RepoStep m = (RepoStep)this.create(scopeObj, (Continuation)continuation);
      kotlin.Unit unit0 = kotlin.Unit.INSTANCE;
      m.invokeSuspend(unit0);
      return unit0;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      return new RepoStep(items, onEvent,
              completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutinesingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      kotlinx.coroutines.flow.MutableStateFlow mutableState =
              items.mutableState;

      // Loops on compareAndSet so that an update made elsewhere between getValue and the write is
      // not lost; each retry copies from the newer value.
      while(true) {
         Object current = mutableState.getValue();
         MainState c = (MainState)current;
         // onEvent is passed as the seventh copy argument, between isHabitsEmpty and the weeks
         // list; the other sixteen values are read unchanged from the current state.
         if(mutableState.compareAndSet(current,
                 c.copy(c.isLoggedIn(), c.isLoginSkipped(), c.getTodayHabitsGenerated(), c.isSyncing(),
                         c.isHabitsDownloaded(), c.isHabitsEmpty(), onEvent, c.getWeeksList(), c.getUseTestUrl(),
                         c.getPermissionDialogQueue(), c.isTemplatesLoaded(), c.isErrorSnackBarVisible(),
                         c.getErrorSnackBarType(), c.getErrorMessage(),
                         c.getShowConfetti(), c.getTheme(), c.isThemeEditMode()))) {
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
