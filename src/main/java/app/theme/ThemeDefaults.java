/*
 * Builds one shared DispatchConfig at class load, passing ColorScheme.DEFAULT for all five scheme
 * arguments and false for the last one.
 */
package app.theme;

import app.dispatch.DispatchConfig;

import app.color.ColorScheme;

public abstract class ThemeDefaults {
    public static final DispatchConfig defaultConfig;

    static {
        ColorScheme colorScheme = ColorScheme.DEFAULT;
        defaultConfig = new DispatchConfig(colorScheme, colorScheme, colorScheme, colorScheme, colorScheme, false);
    }
}
