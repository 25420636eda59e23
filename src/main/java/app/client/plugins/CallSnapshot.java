/*
 * Freezes a request builder into a read-only HttpRequest view. The method, the built URL and the
 * built headers are captured at construction, and the attributes object is kept as the builder
 * returns it. The call, the content and the coroutine context do not exist on such a snapshot, so
 * their getters throw IllegalStateException.
 */
package app.client.plugins;

public final class CallSnapshot implements io.ktor.client.request.HttpRequest {
    /**
     * Holds the request method, whatever the field name suggests.
     */
    public final io.ktor.http.HttpMethod call;
    public final io.ktor.http.Url request;
    public final io.ktor.util.Attributes attributes;
    public final io.ktor.http.Headers responseConfig;

    public CallSnapshot(io.ktor.client.request.HttpRequestBuilder callContext) {
        this.call = callContext.getMethod();
        // build() turns the mutable URL builder into an immutable Url, so later edits to the
        // builder do not reach this snapshot.
        this.request = callContext.getUrl().build();
        this.attributes = callContext.getAttributes();
        // The headers are also built into an immutable Headers object; this field holds the
        // request's headers.
        this.responseConfig = callContext.getHeaders().build();
    }

    @Override
    public final io.ktor.http.Url getUrl() {
        return this.request;
    }

    @Override
    public final io.ktor.http.HttpMethod getMethod() {
        return this.call;
    }

    @Override
    public final kotlin.coroutines.CoroutineContext getCoroutineContext() {
        // A snapshot runs in no coroutine, so asking for its context fails.
        throw new IllegalStateException("Call is not initialized");
    }

    @Override
    public final io.ktor.http.Headers getHeaders() {
        return this.responseConfig;
    }

    // The call and the content are not known before the request is sent.
    @Override
    public final io.ktor.client.call.HttpClientCall getCall() {
        throw new IllegalStateException("Call is not initialized");
    }

    @Override
    public final io.ktor.http.content.OutgoingContent getContent() {
        throw new IllegalStateException("Content was not transformed to OutgoingContent yet");
    }

    @Override
    public final io.ktor.util.Attributes getAttributes() {
        return this.attributes;
    }
}
