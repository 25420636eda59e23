package app.client.plugins;

import kotlin.jvm.functions.Function1;

public final class DefaultRequestConfig {
    public static final E6.a_2 defaultRequestAttributeKey = new E6.a_2("DefaultRequest");
    public static final ConfigKey defaultRequestConfigKey = new ConfigKey(1);
    public final Function1 block;

    /**
     * The block is only stored here and is not run. The config key id is 1.
     */
    public DefaultRequestConfig(Function1 function1) {
        this.block = function1;
    }
}
