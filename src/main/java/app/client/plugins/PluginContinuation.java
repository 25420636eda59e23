/*
 * Holds the resume state for a suspended InterceptorImpl.intercept call. When resumed, it stores
 * the result and calls intercept again, passing itself as the continuation.
 */
package app.client.plugins;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PluginContinuation extends ContinuationImpl {
    public InterceptorImpl L$0;
    public Object result;
    public int label;
    public final InterceptorImpl plugin;

    public PluginContinuation(InterceptorImpl interceptorImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        plugin = interceptorImpl;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit to mark the label as a resumed entry, as the Kotlin coroutine state
        // machine convention expects.
        label |= Integer.MIN_VALUE;
        return plugin.intercept(null, this);
    }
}
