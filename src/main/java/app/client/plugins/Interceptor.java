/*
 * One step that receives a request builder and may suspend while it handles it.
 */
package app.client.plugins;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface Interceptor {
    Object intercept(io.ktor.client.request.HttpRequestBuilder callContext, ContinuationImpl continuationImpl);
}
