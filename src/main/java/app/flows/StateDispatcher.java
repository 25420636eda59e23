/*
 * Suspend body that sends one HabitsRefresh event to the captured callback each time it runs.
 * create builds a new instance for each run, and invoke runs that instance straight away.
 */
package app.flows;

import app.habit2.HabitsRefresh;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StateDispatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;

    /**
     * Unlike the sibling bodies, the continuation comes first here. create() must keep this order.
     */
    public StateDispatcher(Continuation continuation, Function1 function1) {
        super(2, continuation);
        $callback = function1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument is not used, and the call returns Unit once the event is sent,
        // because nothing suspends.
        return ((StateDispatcher) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateDispatcher(continuation, $callback);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        $callback.invoke(HabitsRefresh.INSTANCE);
        return Unit.INSTANCE;
    }
}
