package app.flows;

import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Stateless, so the single shared INSTANCE serves every pointer input. It is the block of
 * pointerInput (suspend PointerInputScope.() -> Unit, a Function2 at run time).
 */
public final class PointerInputHandler implements Function2<PointerInputScope, Continuation<? super Unit>, Object> {
    public static final PointerInputHandler INSTANCE = new PointerInputHandler();

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation<? super Unit> continuation) {
        // The suspension marker is passed straight back so the caller resumes later. Any other
        // result means the work has finished.
        if (pointerInputScope.<Unit>awaitPointerEventScope(MainLoopCoroutineKt::mainLoopCoroutine, continuation) == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        return Unit.INSTANCE;
    }
}
