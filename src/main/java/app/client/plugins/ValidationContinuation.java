/*
 * Holds the resume state for ResponseValidator.validate. When resumed, it records the result,
 * marks the label as a resumed entry and calls validate again with itself as the continuation.
 */
package app.client.plugins;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidationContinuation extends ContinuationImpl {
    public Object result;
    /**
     * The low bits hold the suspension point, and the sign bit, set below, marks a resumed entry.
     */
    public int label;
    public final ResponseValidator this$0;

    public ValidationContinuation(ResponseValidator responseValidator, ContinuationImpl continuation) {
        super(continuation);
        this$0 = responseValidator;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return ResponseValidator.validate(this$0, null, null, this);
    }
}
