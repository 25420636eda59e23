package app.client.plugins;

/**
 * The logger is named after Ktor's HttpRequestLifecycle plugin and is created once at class load.
 */
public abstract class RequestLifecycleLogger {
    public static final o8.a_2 logger = o8.b_2.e("io.ktor.client.plugins.HttpRequestLifecycle");
}
