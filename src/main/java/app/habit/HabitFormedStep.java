/*
 * Reacts to a new progress value for a habit. When it differs from the previous value, the view
 * model's state is updated with whether the habit was just formed and with the message's active
 * habit info, and then the captured scope is cancelled. Rising to 100 from below also reports an
 * analytics event if AnalyticsConfig.instance is set. create copies the captured values into a
 * fresh instance with progress filled in, and invoke runs that instance at once; nothing here
 * suspends.
 */
package app.habit;

import kotlin.coroutines.Continuation;
import app.habit2.ChatMessage;
import app.habit2.HabitState;
import app.habit2.ActiveHabitMessage;
import app.main.AnalyticsConfig;
import io.appmetrica.analytics.AppMetrica;

public final class HabitFormedStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public int progress;
   public final int previousProgress;
   public final HabitViewModel viewModel;
   public final kotlinx.coroutines.CoroutineScope scope;
   public final ChatMessage message;

   public HabitFormedStep(int previousProgress, HabitViewModel viewModel, kotlinx.coroutines.CoroutineScope scope, ChatMessage message, Continuation completion) {
      super(2, completion);
      this.previousProgress = previousProgress;
      this.viewModel = viewModel;
      this.scope = scope;
      this.message = message;
   }

   @Override
   public final Object invoke(Object count, Object continuation) {
      int countVal = ((Number) count).intValue();
      HabitFormedStep m = (HabitFormedStep)this.create(countVal, (Continuation)continuation);
      kotlin.Unit unit0 = kotlin.Unit.INSTANCE;
      m.invokeSuspend(unit0);
      return unit0;
   }

   @Override
   public final Continuation create(Object count, Continuation completion) {
      kotlinx.coroutines.CoroutineScope scope = this.scope;
      ChatMessage message = this.message;
      HabitFormedStep habitFormedStep = new HabitFormedStep(this.previousProgress, this.viewModel, scope, message, completion);
      int countVal = ((Number) count).intValue();
      habitFormedStep.progress = countVal;
      return habitFormedStep;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutinesingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      int countVal = this.progress;
      int previous = this.previousProgress;
      if(countVal != previous) {
         // Formed only on the step up to 100. Previous 80 and progress 100 give true; previous 120
         // and progress 100 give false, as does progress 90.
         boolean isFormed = countVal == 100 && previous < countVal;
         HabitViewModel owner = this.viewModel;
         if(isFormed) {
            if(AnalyticsConfig.instance != null) {
               AppMetrica.reportEvent("rustore Android Habit formed");
            }
         }

         kotlinx.coroutines.flow.MutableStateFlow state = owner.state;

         // Retries compareAndSet until no other update lands between the read and the write, so
         // the copy is always built from the latest state.
         while(true) {
            Object current = state.getValue();
            // message must be an ActiveHabitMessage; any other ChatMessage throws
            // ClassCastException here.
            if(state.compareAndSet(current, HabitViewModelKt.copyFormed((HabitState)current, isFormed, ((ActiveHabitMessage) this.message).getActiveHabitInfo()))) {
               break;
            }
         }
         // The scope is cancelled only after the state is written; when progress equals previous,
         // nothing is written and the scope stays active.
         kotlinx.coroutines.CoroutineScopeKt.cancel(this.scope,
            null);
      }

      return kotlin.Unit.INSTANCE;
   }
}
