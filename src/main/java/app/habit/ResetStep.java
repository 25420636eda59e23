/*
 * Asks AccountViewModel to load the account and then the settings, by sending LoadAccount and then
 * LoadSettings through handleEvent. create makes a fresh instance for the same view model, and
 * invoke runs it at once with Unit; the step never suspends.
 */
package app.habit;

import kotlin.coroutines.Continuation;
import app.account.action.LoadAccount;
import app.account.action.LoadSettings;
import kotlin.jvm.functions.Function2;

public final class ResetStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
   public final AccountViewModel viewModel;

   public ResetStep(AccountViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      kotlinx.coroutines.flow.FlowCollector collector = (kotlinx.coroutines.flow.FlowCollector)scope;
      // create returns a new instance, so this one, which holds only the view model, can be reused
      // by later calls.
      ResetStep m = (ResetStep)this.create(collector, (Continuation)continuation);
      kotlin.Unit unit0 = kotlin.Unit.INSTANCE;
      m.invokeSuspend(unit0);
      return unit0;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      return new ResetStep(this.viewModel,
              completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutinesingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown here, before either event is sent.
      kotlin.ResultKt.throwOnFailure(result);
      AccountViewModel viewModel = this.viewModel;
      viewModel.handleEvent(LoadAccount.INSTANCE);
      viewModel.handleEvent(LoadSettings.INSTANCE);
      return kotlin.Unit.INSTANCE;
   }
}
