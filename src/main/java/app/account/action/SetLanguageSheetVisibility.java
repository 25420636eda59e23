/*
 * Immutable Action carrying one isVisible flag. Its equals and hashCode use only that flag, so two
 * instances holding the same flag are interchangeable, for instance as map keys.
 */
package app.account.action;

import app.text.LanguageTag;

public final class SetLanguageSheetVisibility implements Action {

    public final boolean isVisible;

    public SetLanguageSheetVisibility(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public final boolean getIsVisible() {
        return this.isVisible;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SetLanguageSheetVisibility) {
                SetLanguageSheetVisibility setLanguageSheetVisibility = (SetLanguageSheetVisibility) other;
                // Only the flag is compared, so any two instances built with true are equal to
                // each other.
                if (this.isVisible == setLanguageSheetVisibility.isVisible) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Equal flags give equal hashes, 1231 for true and 1237 for false, which keeps hashing
        // consistent with equals.
        return Boolean.hashCode(this.isVisible);
    }

    public final String toString() {
        return LanguageTag.format("SetLanguageSheetVisibility(isVisible=", ")", this.isVisible);
    }
}
