/*
 * Holds the redirect helpers: a set of HTTP methods, a logger, and a test that decides whether a
 * status code is a redirect.
 */
package app.client.plugins;

import java.util.Set;

public abstract class RedirectSupport {
    /**
     * Despite its name, this set holds the HTTP methods GET and HEAD, not status codes.
     */
    public static final Set redirectStatuses = kotlin.collections.ArraysKt.toSet(new io.ktor.http.HttpMethod[]{io.ktor.http.HttpMethod.Companion.getGet(), io.ktor.http.HttpMethod.Companion.getHead()});
    public static final org.slf4j.Logger redirectLogger = io.ktor.util.logging.KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.HttpRedirect");

    /**
     * Compares only numeric codes, so 301, 302, 303, 307 and 308 return true whatever their
     * description text; for example, 200 or 304 returns false.
     */
    public static final boolean isRedirect(io.ktor.http.HttpStatusCode httpStatusCode) {
        return httpStatusCode.getValue() == io.ktor.http.HttpStatusCode.Companion.getMovedPermanently().getValue() || httpStatusCode.getValue() == io.ktor.http.HttpStatusCode.Companion.getFound().getValue() || httpStatusCode.getValue() == io.ktor.http.HttpStatusCode.Companion.getTemporaryRedirect().getValue() || httpStatusCode.getValue() == io.ktor.http.HttpStatusCode.Companion.getPermanentRedirect().getValue() || httpStatusCode.getValue() == io.ktor.http.HttpStatusCode.Companion.getSeeOther().getValue();
    }
}
