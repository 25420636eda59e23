/*
 * Computes ripple radii from a draw size, adding a fixed 10 dp extension for bounded ripples.
 */
package app.ripple;

import app.ui.helpers.Dimensions;
import app.ui.helpers.Offsets;

import app.unit.ModifierScope;

import app.packing.ColorPacker;

public abstract class RippleUtils {
    public static final float rippleRadiusDp;

    static {
        rippleRadiusDp = 10;
    }

    /**
     * Halves the distance of the width and height offset, and bounded adds scope.toPx(10). A
     * distance of 100 gives 50; with toPx returning 25, the bounded radius is 75.
     */
    public static final float computeRippleRadius(ModifierScope scope, boolean bounded, long size) {
        float halfDiagonal = Offsets.getDistance(ColorPacker.pack(Dimensions.getWidth(size), Dimensions.getHeight(size))) / 2.0F;
        return bounded ? scope.toPx(rippleRadiusDp) + halfDiagonal : halfDiagonal;
    }
}
