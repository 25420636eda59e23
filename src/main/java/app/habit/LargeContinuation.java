/*
 * Merges the latest overview state with the latest habit list. invoke makes a fresh step for each
 * call, stores both inputs in its fields and calls invokeSuspend at once. invokeSuspend returns a
 * copy of the state holding the habits.
 */
package app.habit;

import app.habit3.Habit;
import app.overview.OverviewState;
import java.util.List;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * HabitViewModel2's combine step (kind 0): the overview state given the habits just read. It never
 * suspends.
 */
public final class LargeContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int kind;
    public Object state;
    public Object habits;

    public LargeContinuation(int arity, Continuation continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // A new step for each call keeps concurrent combine emissions from sharing the state and
        // habits fields.
        LargeContinuation step = new LargeContinuation(3, (Continuation) p3, kind);
        step.state = p1;
        step.habits = p2;
        return step.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return ((OverviewState) state).copy((List<Habit>) habits);
    }
}
