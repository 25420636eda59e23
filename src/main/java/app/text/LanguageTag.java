package app.text;

/**
 * Builds the toString text of the small action classes: prefix, value, suffix.
 */
public final class LanguageTag {
    private LanguageTag() {}

    public static String format(String prefix, String suffix, boolean value) {
        return prefix + value + suffix;
    }

    public static String wrapBoolean(String prefix, String suffix, boolean value) {
        return prefix + value + suffix;
    }

    public static String wrapInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
