/*
 * Immutable Action holding a single isError flag. Its equals returns early for the same reference
 * and for a wrong type, then compares the flags, and hashCode uses that same flag.
 */
package app.account.action;

import app.text.LanguageTag;

public final class FeedbackEmailError implements Action {

    public final boolean isError;

    public FeedbackEmailError(boolean isError) {
        this.isError = isError;
    }

    public final boolean getIsError() {
        return this.isError;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(other instanceof FeedbackEmailError)) {
            return false;
        }
        FeedbackEmailError feedbackEmailError = (FeedbackEmailError) other;
        return this.isError == feedbackEmailError.isError;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isError);
    }

    public final String toString() {
        return LanguageTag.format("FeedbackEmailError(isError=", ")", this.isError);
    }
}
