/*
 * Holds three nullable timeouts in milliseconds (request, connect and socket), plus the shared
 * plugin instance and the TimeoutPlugin attribute key.
 */
package app.client.plugins;

public final class TimeoutConfig {
    public static final TimeoutPluginImpl Plugin = new TimeoutPluginImpl();
    public static final app.attributes.AttributeKey timeoutAttributeKey = new app.attributes.AttributeKey("TimeoutPlugin");
    public final Long requestTimeoutMillis;
    public final Long connectTimeoutMillis;
    public final Long socketTimeoutMillis;

    /**
     * Arguments come in the order request, connect, socket; a null argument stores no value for
     * that timeout.
     */
    public TimeoutConfig(Long l, Long l2, Long l3) {
        this.requestTimeoutMillis = l;
        this.connectTimeoutMillis = l2;
        this.socketTimeoutMillis = l3;
    }
}
