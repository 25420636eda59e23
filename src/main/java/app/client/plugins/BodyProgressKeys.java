/*
 * Holds the shared config key and the attribute key named BodyProgress for body progress.
 */
package app.client.plugins;

public final class BodyProgressKeys {
    public static final ConfigKey bodyProgressConfigKey = new ConfigKey(0);
    public static final app.attributes.AttributeKey bodyProgressAttributeKey = new app.attributes.AttributeKey("BodyProgress");
}
