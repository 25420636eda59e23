/*
 * Holds the resume state for ResponseValidator.validateIterator. L$0 and L$1 keep a value and the
 * iterator in progress across a suspension. When resumed, it records the result, sets the sign bit
 * of the label and calls validateIterator again with itself.
 */
package app.client.plugins;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class ValidationIteratorContinuation extends ContinuationImpl {
    public w6.b_2 L$0;
    /**
     * The iterator is saved here so the loop over it can go on after a suspension.
     */
    public Iterator L$1;
    public Object result;
    public int label;
    public final ResponseValidator this$0;

    public ValidationIteratorContinuation(ResponseValidator responseValidator, ContinuationImpl continuation) {
        super(continuation);
        this$0 = responseValidator;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return ResponseValidator.validateIterator(this$0, null, this);
    }
}
