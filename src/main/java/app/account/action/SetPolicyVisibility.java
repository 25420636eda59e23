/*
 * Immutable Action carrying one isVisible flag, and two instances are equal, and share a hash,
 * exactly when that flag is the same.
 */
package app.account.action;

import app.text.LanguageTag;

public final class SetPolicyVisibility implements Action {

    public final boolean isVisible;

    public SetPolicyVisibility(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public final boolean getIsVisible() {
        return this.isVisible;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SetPolicyVisibility) {
                SetPolicyVisibility setPolicyVisibility = (SetPolicyVisibility) other;
                // For example, new SetPolicyVisibility(true) does not equal new
                // SetPolicyVisibility(false).
                if (this.isVisible == setPolicyVisibility.isVisible) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hashing uses only the flag, matching what equals compares.
        return Boolean.hashCode(this.isVisible);
    }

    public final String toString() {
        return LanguageTag.format("SetPolicyVisibility(isVisible=", ")", this.isVisible);
    }
}
