/*
 * Supplies one static logger named for the client's plain text plugin.
 */
package app.client.plugins;

public abstract class PlainTextLogger {
    public static final org.slf4j.Logger logger = io.ktor.util.logging.KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.HttpPlainText");
}
