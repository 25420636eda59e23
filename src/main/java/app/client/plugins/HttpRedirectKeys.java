/*
 * Groups the redirect plugin's config key slot 4, its HttpRedirect attribute key, and one event
 * definition that other code can raise or subscribe to.
 */
package app.client.plugins;

public final class HttpRedirectKeys {
    public static final ConfigKey redirectConfigKey = new ConfigKey(4);
    public static final app.attributes.AttributeKey redirectAttributeKey = new app.attributes.AttributeKey("HttpRedirect");
    public static final io.ktor.events.EventDefinition redirectPlugin = new io.ktor.events.EventDefinition();
}
