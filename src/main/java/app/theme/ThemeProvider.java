/*
 * Abstract subtype of ThemeSource that adds nothing; subclasses must still implement
 * createPainter.
 */
package app.theme;

public abstract class ThemeProvider extends ThemeSource {
}
