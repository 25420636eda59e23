package app.client.plugins;

public abstract class PlainTextLogger {
    /**
     * The logger is named after Ktor's HttpPlainText plugin and is created once at class load.
     */
    public static final o8.a_2 logger = o8.b_2.e("io.ktor.client.plugins.HttpPlainText");
}
