/*
 * Holds the RequestLifecycle attribute key and config key slot 5 for the request lifecycle plugin.
 */
package app.client.plugins;

public final class RequestLifecycleKeys {
    public static final app.attributes.AttributeKey lifecycleAttributeKey = new app.attributes.AttributeKey("RequestLifecycle");
    public static final ConfigKey lifecycleConfigKey = new ConfigKey(5);
}
