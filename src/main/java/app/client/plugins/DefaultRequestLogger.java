/*
 * Provides one static logger named for the default request plugin.
 */
package app.client.plugins;

public abstract class DefaultRequestLogger {
    public static final org.slf4j.Logger logger = io.ktor.util.logging.KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.DefaultRequest");
}
