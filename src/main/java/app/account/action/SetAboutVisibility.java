/*
 * Immutable Action that carries a requested visibility flag, and because equals and hashCode read
 * only that flag, instances holding the same flag are interchangeable.
 */
package app.account.action;

import app.text.LanguageTag;

public final class SetAboutVisibility implements Action {

    public final boolean isVisible;

    public SetAboutVisibility(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public final boolean getIsVisible() {
        return this.isVisible;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SetAboutVisibility) {
                SetAboutVisibility setAboutVisibility = (SetAboutVisibility) other;
                // The only compared state is the flag, so new SetAboutVisibility(true) equals any
                // other instance built with true.
                if (this.isVisible == setAboutVisibility.isVisible) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is 1231 when visible and 1237 when hidden.
        return Boolean.hashCode(this.isVisible);
    }

    public final String toString() {
        return LanguageTag.format("SetAboutVisibility(isVisible=", ")", this.isVisible);
    }
}
