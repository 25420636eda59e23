/*
 * Holds the composition local for the ripple configuration, defaulting to
 * RippleProviders.defaultConfiguration, plus light and dark alpha sets. Each light value is double
 * the dark one; for example, pressed is 0.24 against 0.12.
 */
package app.ripple;

import app.runtime.ComposerLocal;

public abstract class RippleTheme {
    public static final ComposerLocal defaultConfiguration = new ComposerLocal(RippleProviders.defaultConfiguration);
    public static final RippleAlpha lightRippleAlpha = new RippleAlpha(0.16f, 0.24f, 0.08f, 0.24f);
    public static final RippleAlpha darkRippleAlpha = new RippleAlpha(0.08f, 0.12f, 0.04f, 0.12f);
}
