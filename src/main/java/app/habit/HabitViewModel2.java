package app.habit;

import androidx.lifecycle.ViewModel;
import app.database.HabitStatisticsDao;
import app.database.RoomQueryBlock;
import app.deps.Dependencies;
import app.habit.sync.HabitSyncRepository;
import app.overview.OverviewState;

public final class HabitViewModel2 extends ViewModel {
   public final u7.S_2 state;

   public HabitViewModel2(Dependencies dependencies) {
      HabitStatisticsDao database = ((HabitSyncRepository) dependencies).habitSyncer;
      // Habit data is read from database.database using the table list {"habit"}, and is held in
      // this view model's scope.
      u7.S_2 dataFlow = u7.k_2.q(h7.b_2.t(database.database, false, new String[]{"habit"}, new RoomQueryBlock(0, database)),
              androidx.lifecycle.M_2.h(this), u7.Z_2.a(3), R6.u_2.a);
      u7.g0_2 filterState = u7.k_2.b(new OverviewState());
      LargeContinuation combine = new LargeContinuation(3, null, 0);
      // The exposed state starts as a fresh OverviewState and merges filterState with dataFlow
      // through combine.
      this.state = u7.k_2.q(new u7.M_2(filterState, dataFlow, combine), androidx.lifecycle.M_2.h(this), u7.Z_2.a(2),
              new OverviewState());
   }
}
