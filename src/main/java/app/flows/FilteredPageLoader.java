/*
 * Suspend body that reads a Compose state holding a list of DateList values. It takes the dates of
 * the first entry that fall after today and sends them, with the captured page's habits, as a
 * ShouldShowFutureHabits event. If the list is empty, nothing is sent.
 */
package app.flows;

import app.calendar.util.CalendarUtilsKt;
import app.habit2.HabitState;
import app.habit2.ShouldShowFutureHabits;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import model.DateList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FilteredPageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.State $source;
    public final Function1 $callback;
    public final HabitState $pageState;

    public FilteredPageLoader(androidx.compose.runtime.State source, Function1 function1, HabitState habitState, Continuation continuation) {
        super(2, continuation);
        $source = source;
        $callback = function1;
        $pageState = habitState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FilteredPageLoader) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FilteredPageLoader($source, $callback, $pageState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The emptiness check keeps first() from throwing NoSuchElementException on an empty list.
        if (!((Collection) $source.getValue()).isEmpty()) {
            // Only the first DateList is used, and the state is read a second time to get it.
            ArrayList dateRanges = ((DateList) kotlin.collections.CollectionsKt.first((List) $source.getValue())).dates;
            ArrayList list = new ArrayList<>();
            int n = dateRanges.size();
            int i = 0;
            // Keep only the dates after today
            while (i < n) {
                Object item = dateRanges.get(i++);
                // compareTo > 0 keeps only strictly later dates. With today as day D, the dates
                // D-1, D and D+1 leave only D+1.
                if (((kotlinx.datetime.LocalDate) item).compareTo(CalendarUtilsKt.today()) > 0) {
                    list.add(item);
                }
            }
            // The filtered list can be empty when no date is after today; the event is still sent
            // in that case.
            $callback.invoke(new ShouldShowFutureHabits(list, $pageState.getHabits()));
        }
        return Unit.INSTANCE;
    }
}
