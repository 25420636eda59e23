/*
 * Provides one static logger named for the client's request lifecycle plugin.
 */
package app.client.plugins;

public abstract class RequestLifecycleLogger {
    public static final org.slf4j.Logger logger = io.ktor.util.logging.KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.HttpRequestLifecycle");
}
