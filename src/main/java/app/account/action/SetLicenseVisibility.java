/*
 * Immutable Action that holds a single isVisible flag, with equals, hashCode and toString all
 * derived from that flag alone.
 */
package app.account.action;

import app.text.LanguageTag;

public final class SetLicenseVisibility implements Action {

    public final boolean isVisible;

    public SetLicenseVisibility(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public final boolean getIsVisible() {
        return this.isVisible;
    }

    public final boolean equals(Object other) {
        // A different reference must pass the instanceof test, which also rejects null, and then
        // have the same flag.
        if (this != other) {
            if (other instanceof SetLicenseVisibility) {
                SetLicenseVisibility setLicenseVisibility = (SetLicenseVisibility) other;
                if (this.isVisible == setLicenseVisibility.isVisible) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is fixed by the flag, 1231 when visible and 1237 when hidden.
        return Boolean.hashCode(this.isVisible);
    }

    public final String toString() {
        return LanguageTag.format("SetLicenseVisibility(isVisible=", ")", this.isVisible);
    }
}
