package app.client.plugins;

public final class HttpRedirectKeys {
    /**
     * Config key id 4, distinct from the other ConfigKey ids in this package.
     */
    public static final ConfigKey redirectConfigKey = new ConfigKey(4);
    public static final E6.a_2 redirectAttributeKey = new E6.a_2("HttpRedirect");
    public static final c5.b_2 redirectPlugin = new c5.b_2();
}
