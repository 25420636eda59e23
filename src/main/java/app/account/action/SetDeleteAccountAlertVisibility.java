/*
 * Immutable Action that carries one isVisible flag, and two instances compare equal, and hash the
 * same, exactly when that flag matches.
 */
package app.account.action;

import app.text.LanguageTag;

public final class SetDeleteAccountAlertVisibility implements Action {

    public final boolean isVisible;

    public SetDeleteAccountAlertVisibility(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public final boolean getIsVisible() {
        return this.isVisible;
    }

    public final boolean equals(Object other) {
        // Only a different reference reaches the type and flag checks, and a null argument fails
        // instanceof and returns false.
        if (this != other) {
            if (other instanceof SetDeleteAccountAlertVisibility) {
                SetDeleteAccountAlertVisibility setDeleteAccountAlertVisibility = (SetDeleteAccountAlertVisibility) other;
                if (this.isVisible == setDeleteAccountAlertVisibility.isVisible) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Boolean.hashCode maps the flag to 1231 or 1237, so instances only ever produce those two
        // hashes and equal instances share one.
        return Boolean.hashCode(this.isVisible);
    }

    public final String toString() {
        return LanguageTag.format("SetDeleteAccountAlertVisibility(isVisible=", ")", this.isVisible);
    }
}
