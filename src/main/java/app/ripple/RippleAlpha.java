/*
 * Immutable set of ripple alpha values for the dragged, focused, hovered and pressed states. It is
 * used as a value with field-wise equality, hashing and text.
 */
package app.ripple;

import app.util.HashCodes;

public final class RippleAlpha {
    public final float draggedAlpha;
    public final float focusedAlpha;
    public final float hoveredAlpha;
    public final float pressedAlpha;

    public RippleAlpha(float draggedAlpha, float focusedAlpha, float hoveredAlpha, float pressedAlpha) {
        this.draggedAlpha = draggedAlpha;
        this.focusedAlpha = focusedAlpha;
        this.hoveredAlpha = hoveredAlpha;
        this.pressedAlpha = pressedAlpha;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // All four float fields must match by ==, so a NaN field never equals anything.
        return other instanceof RippleAlpha && this.draggedAlpha == ((RippleAlpha)other).draggedAlpha && this.focusedAlpha == ((RippleAlpha)other).focusedAlpha && this.hoveredAlpha == ((RippleAlpha)other).hoveredAlpha && this.pressedAlpha == ((RippleAlpha)other).pressedAlpha ? true : false;
    }

    @Override
    public int hashCode() {
        // Starts from the dragged hash times 31, folds in focused and then hovered through
        // HashCodes.hashFloat with multiplier 31, and finally adds the pressed hash.
        return Float.hashCode(this.pressedAlpha) + HashCodes.hashFloat(this.hoveredAlpha, HashCodes.hashFloat(this.focusedAlpha, Float.hashCode(this.draggedAlpha) * 0x1F, 0x1F), 0x1F);
    }

    @Override
    public String toString() {
        // The text lists all four fields in constructor order and ends with a closing parenthesis.
        return HashCodes.appendFloatAndClose(new StringBuilder("RippleAlpha(draggedAlpha=").append(this.draggedAlpha).append(", focusedAlpha=").append(this.focusedAlpha)
                .append(", hoveredAlpha=").append(this.hoveredAlpha).append(", pressedAlpha="), this.pressedAlpha, ')');
    }
}
