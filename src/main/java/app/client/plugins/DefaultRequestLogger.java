package app.client.plugins;

public abstract class DefaultRequestLogger {
    /**
     * The logger is named after Ktor's DefaultRequest plugin and is created once at class load.
     */
    public static final o8.a_2 logger = o8.b_2.e("io.ktor.client.plugins.DefaultRequest");
}
