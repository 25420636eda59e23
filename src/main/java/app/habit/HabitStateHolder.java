/*
 * Holds a HabitDetailState in a MutableStateFlow that starts empty, and exposes it as a read-only
 * StateFlow shared in the view model scope. The shared flow stays active while collected and for 5
 * seconds after the last collector leaves, and shows a fresh HabitDetailState until the source
 * emits.
 */
package app.habit;

import androidx.lifecycle.ViewModel;
import app.deps.Dependencies;
import app.habit.sync.HabitSyncer;
import app.habit2.HabitDetailState;
import app.main.AnalyticsConfig;
import app.widget.WidgetUpdater;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.koin.java.KoinJavaComponent;

public final class HabitStateHolder extends ViewModel {
   public final Dependencies source;
   public final HabitSyncer api;
   public final AnalyticsConfig router;
   public final MutableStateFlow<HabitDetailState> mutableState;
   public final StateFlow<HabitDetailState> state;

   public HabitStateHolder(Dependencies source, HabitSyncer api, AnalyticsConfig router) {
      this.source = source;
      this.api = api;
      this.router = router;
      this.mutableState = StateFlowKt.MutableStateFlow(new HabitDetailState());
      this.state = FlowKt.stateIn(this.mutableState, ViewModelKt.getViewModelScope(this),
              SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
              new HabitDetailState());
   }

   /** Brings the home-screen widgets up to date after the habits they show changed (a habit deleted). */
   public final void saveWidgetHomeUiState() {
      // WidgetUpdater is resolved from Koin on every call rather than held in a field.
      KoinJavaComponent.<WidgetUpdater>get(WidgetUpdater.class).update();
   }
}
