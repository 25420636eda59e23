package app.client.plugins;

public abstract class CallValidatorKeys {
    public static final o8.a_2 logger = o8.b_2.e("io.ktor.client.plugins.HttpCallValidator");
    /**
     * Both keys are built once when the class is first used.
     */
    public static final E6.a_2 expectSuccessAttributeKey = new E6.a_2("ExpectSuccessAttributeKey");
}
