/*
 * Merges three values into one CreateHabitState by copying the current state with two lists
 * swapped in. invoke builds a new instance with arity 4 for each call, stores the three inputs and
 * runs invokeSuspend directly, returning the copied state as the result; nothing suspends, so each
 * call finishes before it returns.
 */
package app.habit;

import kotlin.coroutines.Continuation;
import app.habit.action.CreateHabitState;

import java.util.List;

public final class SettingsStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
   /**
    * Filled by invoke just before invokeSuspend runs; a null state makes the copy below throw
    * NullPointerException.
    */
   public CreateHabitState state;
   public List tags;
   public List fname;

   @Override
   public final Object invoke(Object state, Object tags, Object fname, Object continuation) {
      Continuation completion = (Continuation)continuation;
      SettingsStep settingsstep = new SettingsStep(4, completion);
      settingsstep.state = (CreateHabitState)state;
      settingsstep.tags = (List)tags;
      settingsstep.fname = (List)fname;
      return settingsstep.invokeSuspend(kotlin.Unit.INSTANCE);
   }

   /**
    * Only tags (the templates) and fname (the categories) are new; every other field is kept
    * from state.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutinesingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // tags goes in as the fourth copy argument, after getStats, and fname as the fifteenth,
      // after getSearchValue; shifting or swapping an argument would put a list into the wrong
      // field.
      return state.copy(state.getId(), state.getHabitToEdit(), state.getStats(), tags, state.isCopy(), state.isTemplate(), state.getIcons(), state.getSelectedIcon(), state.getNotificationTimeList(), state.getTimeToReplace(), state.getName(), state.getCreateDate(), state.getDescription(), state.getSearchValue(), fname, state.getSelectedCategory(), state.getLimit(), state.isDataChanged(), state.getSchedule(), state.getSaveForCurrent(), state.getSelectedDaysItem(), state.getSelectedCustomDaysItem(), state.getSelectedEnd(), state.getScheduleEnd(), state.isNotificationsEnabled(), state.getShowStartingDate(), state.getStartingDate(), state.isImportant(), state.isIconSheetOpen(), state.isDaysSheetOpen(), state.isEndSheetOpen(), state.isStartingCalendarVisible(), state.isIntervalSheetOpen(), state.isDeleteSheetOpen(), state.isTimeSheetOpen(), state.getStartTime(), state.getEndTime());
   }

   public SettingsStep(int arity, Continuation completion) {
      super(arity, completion);
   }
}
