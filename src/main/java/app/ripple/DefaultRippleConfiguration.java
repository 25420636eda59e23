/*
 * Singleton ripple configuration whose color and alpha both derive from ColorValue.DEFAULT, each
 * computed inside its own composer group.
 */
package app.ripple;

import app.graphics.ColorUtils;
import app.graphics.ColorValue;

import app.runtime.Composer;

public final class DefaultRippleConfiguration implements RippleConfiguration {
    public static final DefaultRippleConfiguration INSTANCE = new DefaultRippleConfiguration();

    @Override
    public final RippleAlpha rippleAlpha(Composer composer) {
        composer.startGroup(-1629816343);
        // Picks the light alpha set when the default color's luminance exceeds 0.5, otherwise the
        // dark set.
        RippleAlpha rippleAlpha = ColorUtils.luminance(ColorValue.DEFAULT) > 0.5 ? RippleTheme.lightRippleAlpha : RippleTheme.darkRippleAlpha;
        composer.endGroup(false);
        return rippleAlpha;
    }

    @Override
    public final long rippleColor(Composer composer) {
        composer.startGroup(2042140174);
        long color = ColorValue.DEFAULT;
        ColorUtils.luminance(color);
        composer.endGroup(false);
        return color;
    }
}
