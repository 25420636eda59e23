/*
 * Provides one static logger named for the client's default transformers.
 */
package app.client.plugins;

public abstract class DefaultTransformersLogger {
    public static final org.slf4j.Logger logger = io.ktor.util.logging.KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.defaultTransformers");
}
