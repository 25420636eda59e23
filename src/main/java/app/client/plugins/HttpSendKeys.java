/*
 * Holds the static HttpSend keys and, for each instance, an interceptor list that starts empty.
 */
package app.client.plugins;

import java.util.ArrayList;

public final class HttpSendKeys {
    public static final ConfigKey sendConfigKey = new ConfigKey(6);
    public static final app.attributes.AttributeKey sendAttributeKey = new app.attributes.AttributeKey("HttpSend");
    public final ArrayList interceptors = new ArrayList<>();
}
