/*
 * Immutable Action that holds one isVisible flag, with equality, hashing and text all derived from
 * that flag, so two instances are equal exactly when they hold the same flag.
 */
package app.account.action;

import app.text.LanguageTag;

public final class SetContactDeveloperVisibility implements Action {

    public final boolean isVisible;

    public SetContactDeveloperVisibility(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public final boolean getIsVisible() {
        return this.isVisible;
    }

    public final boolean equals(Object other) {
        // The identity check returns true at once. Otherwise a null argument, a different class or
        // a differing flag all reach the false return.
        if (this != other) {
            if (other instanceof SetContactDeveloperVisibility) {
                SetContactDeveloperVisibility setContactDeveloperVisibility = (SetContactDeveloperVisibility) other;
                if (this.isVisible == setContactDeveloperVisibility.isVisible) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Equal flags give equal hashes (1231 for true, 1237 for false), which keeps hashCode
        // consistent with equals.
        return Boolean.hashCode(this.isVisible);
    }

    public final String toString() {
        return LanguageTag.format("SetContactDeveloperVisibility(isVisible=", ")", this.isVisible);
    }
}
