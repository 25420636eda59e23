/*
 * Suspend body that asks for today's habits to be generated, but only when the captured main state
 * says this has not happened yet. create copies the captured values into a new instance for each
 * run, and invoke runs that instance straight away.
 */
package app.flows;

import app.habit2.GenerateTodayHabits;
import app.main.state.MainState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EnabledGate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainState $settings;
    public final Function1 $callback;

    public EnabledGate(MainState mainState, Function1 function1, Continuation continuation) {
        super(2, continuation);
        $settings = mainState;
        $callback = function1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument is not used; only the continuation is kept.
        return ((EnabledGate) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EnabledGate($settings, $callback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // When the flag is true, nothing is sent. While it stays false, every run sends
        // GenerateTodayHabits again.
        if (!$settings.getTodayHabitsGenerated()) {
            $callback.invoke(GenerateTodayHabits.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
