/*
 * Shared SpringSpec built from 15, Easings.standard and 2.
 */
package app.ripple;

import app.animation.SpringSpec;
import app.animation.Easings;

public abstract class RippleDefaults {
    public static final SpringSpec defaultSpec = new SpringSpec(15, Easings.standard, 2);
}
