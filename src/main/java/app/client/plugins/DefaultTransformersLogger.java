package app.client.plugins;

public abstract class DefaultTransformersLogger {
    /**
     * The logger is named after Ktor's defaultTransformers and is created once at class load.
     */
    public static final o8.a_2 logger = o8.b_2.e("io.ktor.client.plugins.defaultTransformers");
}
