package app.habit;

import U6.Continuation;
import app.account.action.LoadAccount;
import app.account.action.LoadSettings;
import f7.Function2;

public final class ResetStep extends W6.SuspendLambda implements Function2 {
   public final AccountViewModel viewModel;

   public ResetStep(AccountViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      u7.h_2 collector = (u7.h_2)scope;
      ResetStep m = (ResetStep)this.k((Continuation)continuation, collector);
      Q6.Unit unit0 = Q6.Unit.a;
      m.m(unit0);
      return unit0;
   }

   @Override
   public final Continuation k(Continuation completion, Object scope) {
      return new ResetStep(this.viewModel,
              completion);
   }

   /**
    * Asks for the account first and the settings second, on every run of the step.
    */
   @Override
   public final Object m(Object result) {
      V6.CoroutineSingletons coroutinesingletons = V6.CoroutineSingletons.COROUTINE_SUSPENDED;
      h7.b_2.L(result);
      AccountViewModel viewModel = this.viewModel;
      viewModel.handleEvent(LoadAccount.INSTANCE);
      viewModel.handleEvent(LoadSettings.INSTANCE);
      return Q6.Unit.a;
   }
}
