/*
 * Immutable Action holding one isError flag: two instances are equal exactly when their flags
 * match, and hashCode follows the same flag so equal instances hash alike.
 */
package app.account.action;

import app.text.LanguageTag;

public final class AgeError implements Action {

    public final boolean isError;

    public AgeError(boolean isError) {
        this.isError = isError;
    }

    public final boolean getIsError() {
        return this.isError;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AgeError) {
                AgeError ageError = (AgeError) other;
                if (this.isError == ageError.isError) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isError);
    }

    public final String toString() {
        // The text comes from LanguageTag.format given a prefix, a suffix and the flag, rather
        // than from plain string concatenation.
        return LanguageTag.format("AgeError(isError=", ")", this.isError);
    }
}
