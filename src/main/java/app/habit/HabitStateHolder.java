package app.habit;

import androidx.lifecycle.ViewModel;
import app.di.Dependencies;
import app.habit.sync.HabitSyncer;
import app.habit2.HabitDetailState;
import app.main.AnalyticsConfig;

public final class HabitStateHolder extends ViewModel {
   public final Dependencies source;
   public final HabitSyncer api;
   public final AnalyticsConfig router;
   public final u7.g0_2 mutableState;
   public final u7.S_2 state;

   /**
    * state starts from a new HabitDetailState and mirrors mutableState in this view model's scope.
    * Changes go through mutableState.
    */
   public HabitStateHolder(Dependencies source, HabitSyncer api, AnalyticsConfig router) {
      this.source = source;
      this.api = api;
      this.router = router;
      this.mutableState = u7.k_2.b(new HabitDetailState());
      this.state = u7.k_2.q(this.mutableState, androidx.lifecycle.M_2.h(this),
              u7.Z_2.a(2),
              new HabitDetailState());
   }
}
