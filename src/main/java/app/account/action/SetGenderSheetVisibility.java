/*
 * Immutable Action holding a single isVisible flag, and its equals, hashCode and toString are all
 * built from that flag, so instances with the same flag are interchangeable.
 */
package app.account.action;

import app.text.LanguageTag;

public final class SetGenderSheetVisibility implements Action {

    public final boolean isVisible;

    public SetGenderSheetVisibility(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public final boolean getIsVisible() {
        return this.isVisible;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SetGenderSheetVisibility) {
                SetGenderSheetVisibility setGenderSheetVisibility = (SetGenderSheetVisibility) other;
                // The flag is the only state, so new SetGenderSheetVisibility(false) equals any
                // other instance built with false.
                if (this.isVisible == setGenderSheetVisibility.isVisible) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash depends only on the flag, so equal instances always hash alike.
        return Boolean.hashCode(this.isVisible);
    }

    public final String toString() {
        return LanguageTag.format("SetGenderSheetVisibility(isVisible=", ")", this.isVisible);
    }
}
