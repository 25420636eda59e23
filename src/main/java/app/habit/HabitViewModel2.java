/*
 * Builds an overview UI state by combining a filter state with live habit rows read through Room.
 * The rows re-query whenever the habit table changes, start as an empty list and stop at once when
 * nobody collects them. LargeContinuation merges each pair of values, and the result is shared in
 * the view model scope.
 */
package app.habit;

import androidx.lifecycle.ViewModel;
import app.database.HabitStatisticsDao;
import app.database.RoomQueryBlock;
import app.deps.Dependencies;
import app.habit.sync.HabitSyncRepository;
import app.overview.OverviewState;
import androidx.lifecycle.ViewModelKt;
import androidx.room.coroutines.FlowUtil;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class HabitViewModel2 extends ViewModel {
   public final StateFlow uiState;

   public HabitViewModel2(Dependencies dependencies) {
      // The Dependencies passed in must be a HabitSyncRepository; any other implementation throws
      // ClassCastException here.
      HabitStatisticsDao database = ((HabitSyncRepository) dependencies).getDatabase();
      StateFlow dataFlow = FlowKt.stateIn(FlowUtil.createFlow(database.get__db(), false, new String[]{"habit"}, new RoomQueryBlock(0, database)),
              ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), CollectionsKt.emptyList());
      MutableStateFlow filterState = StateFlowKt.MutableStateFlow(new OverviewState());
      LargeContinuation combine = new LargeContinuation(3, null, 0);
      this.uiState = FlowKt.stateIn(FlowKt.combine(filterState, dataFlow, combine), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
              new OverviewState());
   }
}
