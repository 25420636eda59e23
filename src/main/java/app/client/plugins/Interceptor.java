package app.client.plugins;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface Interceptor {
    /**
     * May suspend, in which case it returns the suspension marker instead of a result.
     */
    Object intercept(u6.d_2 callContext, ContinuationImpl continuationImpl);
}
