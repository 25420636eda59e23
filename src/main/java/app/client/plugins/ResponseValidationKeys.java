/*
 * Holds the default response validation logger and the ValidateMark attribute key, both static and
 * shared.
 */
package app.client.plugins;

public abstract class ResponseValidationKeys {
    public static final org.slf4j.Logger logger = io.ktor.util.logging.KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.DefaultResponseValidation");
    public static final app.attributes.AttributeKey validateMarkKey = new app.attributes.AttributeKey("ValidateMark");
}
