/*
 * Single-method interface for releasing a ripple; AndroidRipple's dispose clears its surface
 * state.
 */
package app.ripple;

public interface RippleHandle {
    void dispose();
}
