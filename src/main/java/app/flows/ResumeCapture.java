/*
 * Holds the resume state for PageFlowCollector.prefetchNeighbors. It keeps a saved pair, two saved
 * ints and the label, and when resumed it calls that method again with itself as the continuation.
 */
package app.flows;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeCapture extends ContinuationImpl {
    public kotlin.Pair L$0;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final PageFlowCollector this$0;

    public ResumeCapture(PageFlowCollector pageFlowCollector, Continuation continuation) {
        super(continuation);
        this$0 = pageFlowCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks the label as a resumed entry before control goes back to
        // prefetchNeighbors.
        label |= Integer.MIN_VALUE;
        return this$0.prefetchNeighbors(null, this);
    }
}
