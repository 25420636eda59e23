package app.client.plugins;

/**
 * Both fields are created once, when the class is first used.
 */
public abstract class ResponseValidationKeys {
    public static final o8.a_2 logger = o8.b_2.e("io.ktor.client.plugins.DefaultResponseValidation");
    public static final E6.a_2 validateMarkKey = new E6.a_2("ValidateMark");
}
