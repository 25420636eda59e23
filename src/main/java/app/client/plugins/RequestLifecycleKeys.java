package app.client.plugins;

public final class RequestLifecycleKeys {
    public static final E6.a_2 lifecycleAttributeKey = new E6.a_2("RequestLifecycle");
    /**
     * Config key id 5, distinct from the other ConfigKey ids in this package.
     */
    public static final ConfigKey lifecycleConfigKey = new ConfigKey(5);
}
