/*
 * Immutable Action that carries one isError flag, and its equals, hashCode and toString all read
 * only that flag, so two instances holding the same flag are interchangeable.
 */
package app.account.action;

import app.text.LanguageTag;

public final class AuthMethodFieldError implements Action {

    public final boolean isError;

    public AuthMethodFieldError(boolean isError) {
        this.isError = isError;
    }

    public final boolean getIsError() {
        return this.isError;
    }

    public final boolean equals(Object other) {
        // An identical reference skips the type check and returns true at once; a null or a
        // different type falls through to false.
        if (this != other) {
            if (other instanceof AuthMethodFieldError) {
                AuthMethodFieldError authMethodFieldError = (AuthMethodFieldError) other;
                if (this.isError == authMethodFieldError.isError) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false, so this class only ever
        // produces those two hashes.
        return Boolean.hashCode(this.isError);
    }

    public final String toString() {
        return LanguageTag.format("AuthMethodFieldError(isError=", ")", this.isError);
    }
}
