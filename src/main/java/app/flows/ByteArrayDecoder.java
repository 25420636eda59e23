/*
 * A one-argument suspend body with three variants chosen by an int. Variants 0 and 1 read a byte
 * array from the held source, decode it to text and wrap the text in a new ConfigStore. Any other
 * variant passes the source to the static r.c_2.b and returns Unit. invoke builds a new instance
 * with the given continuation and runs it at once, because no step ever suspends.
 */
package app.flows;

import app.config.ConfigStore;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ByteArrayDecoder extends SuspendLambda implements Function1 {
    // 0 and 1 decode the held bytes, anything else releases the source
    public final int variant;
    public final Object source;

    public ByteArrayDecoder(Object obj, Continuation continuation, int i) {
        super(1, continuation);
        variant = i;
        source = obj;
    }

    @Override
    public final Object invoke(Object p1) {
        Continuation continuation = (Continuation) p1;
        switch (variant) {
            case 0:
                // The source is cast again for the new instance; a source of the wrong type throws
                // ClassCastException here.
                return new ByteArrayDecoder((U.Y_2) source, continuation, 0).invokeSuspend(Unit.INSTANCE);
            case 1:
                return new ByteArrayDecoder((U.Y_2) source, continuation, 1).invokeSuspend(Unit.INSTANCE);
            default:
                // The result of this run is discarded and Unit is returned directly.
                new ByteArrayDecoder((r.c_2) source, continuation, 2).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows the exception if the resume value carries a failure.
                ResultKt.throwOnFailure(result);
                // decodeToString decodes the bytes as UTF-8; for example, the bytes of "a=1"
                // become the string "a=1" inside a new ConfigStore.
                return new ConfigStore(StringsKt.decodeToString((byte[]) ((U.Y_2) source).getValue()));
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Same steps as variant 0.
                return new ConfigStore(StringsKt.decodeToString((byte[]) ((U.Y_2) source).getValue()));
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // This variant only calls r.c_2.b on the source and yields Unit.
                r.c_2.b((r.c_2) source);
                return Unit.INSTANCE;
        }
    }
}
