/*
 * Collects default attributes, headers and URL parts in mutable builders, and exposes the headers
 * through the HttpMessageBuilder interface.
 */
package app.client.plugins;

public final class DefaultRequestBuilder implements io.ktor.http.HttpMessageBuilder {
    /**
     * Passing true selects the concurrent attributes implementation.
     */
    public final io.ktor.util.Attributes attributes = io.ktor.util.AttributesJvmKt.Attributes(true);
    public final io.ktor.http.HeadersBuilder headers = new io.ktor.http.HeadersBuilder(1);
    /**
     * Holds a whole URLBuilder, not only query parameters.
     */
    public final io.ktor.http.URLBuilder parameters = new io.ktor.http.URLBuilder();

    @Override
    public final io.ktor.http.HeadersBuilder getHeaders() {
        return this.headers;
    }
}
