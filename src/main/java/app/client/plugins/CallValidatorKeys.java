/*
 * Holds the logger for the call validator and the attribute key named ExpectSuccessAttributeKey,
 * both static and shared.
 */
package app.client.plugins;

public abstract class CallValidatorKeys {
    public static final org.slf4j.Logger logger = io.ktor.util.logging.KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.HttpCallValidator");
    public static final app.attributes.AttributeKey expectSuccessAttributeKey = new app.attributes.AttributeKey("ExpectSuccessAttributeKey");
}
