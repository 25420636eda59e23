/*
 * Keeps the block that configures default requests, next to the shared DefaultRequest attribute
 * key and config key slot 1.
 */
package app.client.plugins;

import kotlin.jvm.functions.Function1;

public final class DefaultRequestConfig {
    public static final app.attributes.AttributeKey defaultRequestAttributeKey = new app.attributes.AttributeKey("DefaultRequest");
    public static final ConfigKey defaultRequestConfigKey = new ConfigKey(1);
    public final Function1 block;

    public DefaultRequestConfig(Function1 function1) {
        this.block = function1;
    }
}
