package app.account.action;

import app.text.LanguageTag;

/**
 * Immutable Action carrying one isError flag, with equals, hashCode and toString all built from
 * that flag alone, so equal flags mean equal actions.
 */
public final class FeedbackTextError implements Action {

    public final boolean isError;

    public FeedbackTextError(boolean isError) {
        this.isError = isError;
    }

    public final boolean getIsError() {
        return this.isError;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedbackTextError)) {
            return false;
        }
        FeedbackTextError feedbackTextError = (FeedbackTextError) other;
        // For example, new FeedbackTextError(true) equals another new FeedbackTextError(true) but
        // not new FeedbackTextError(false).
        return this.isError == feedbackTextError.isError;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isError);
    }

    public final String toString() {
        return LanguageTag.format("FeedbackTextError(isError=", ")", this.isError);
    }
}
