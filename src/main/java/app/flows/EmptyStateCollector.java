/*
 * Suspend body that sends one EmptyState event to the callback, telling whether the captured habit
 * state has no habits. create copies the captured callback and state into a new instance for each
 * run, and invoke runs that instance at once.
 */
package app.flows;

import app.habit2.HabitState;
import app.main.state.EmptyState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EmptyStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;
    public final HabitState $state;

    public EmptyStateCollector(Function1 function1, HabitState habitState, Continuation continuation) {
        super(2, continuation);
        $callback = function1;
        $state = habitState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument is not used; only the continuation goes into the new instance.
        return ((EmptyStateCollector) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmptyStateCollector($callback, $state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Example: an empty habit list sends EmptyState(true), and a state with any habits sends
        // EmptyState(false). Nothing suspends, so the body finishes in one pass.
        $callback.invoke(new EmptyState($state.getHabits().isEmpty()));
        return Unit.INSTANCE;
    }
}
