/*
 * Immutable Action carrying a single isVisible flag. The flag is the whole of its state, so
 * equals, hashCode and toString all depend on it and nothing else.
 */
package app.account.action;

import app.text.LanguageTag;

public final class SetContactResultVisibility implements Action {

    public final boolean isVisible;

    public SetContactResultVisibility(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public final boolean getIsVisible() {
        return this.isVisible;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SetContactResultVisibility) {
                SetContactResultVisibility setContactResultVisibility = (SetContactResultVisibility) other;
                // For example, instances built with false match each other but never one built
                // with true.
                if (this.isVisible == setContactResultVisibility.isVisible) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isVisible);
    }

    /**
     * Formatting goes through LanguageTag.format with the class prefix, a closing suffix and the
     * flag.
     */
    public final String toString() {
        return LanguageTag.format("SetContactResultVisibility(isVisible=", ")", this.isVisible);
    }
}
