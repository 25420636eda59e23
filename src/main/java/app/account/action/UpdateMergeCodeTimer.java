/*
 * Immutable Action holding one stop flag, and equals, hashCode and toString all depend only on
 * that flag, so two instances with the same flag are interchangeable.
 */
package app.account.action;

import app.text.LanguageTag;

public final class UpdateMergeCodeTimer implements Action {

    public final boolean stop;

    public UpdateMergeCodeTimer(boolean stop) {
        this.stop = stop;
    }

    public final boolean getStop() {
        return this.stop;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UpdateMergeCodeTimer) {
                UpdateMergeCodeTimer updateMergeCodeTimer = (UpdateMergeCodeTimer) other;
                // For example, two instances built with stop set to true are equal, while one
                // built with false differs from both.
                if (this.stop == updateMergeCodeTimer.stop) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash comes from the flag alone, 1231 or 1237.
        return Boolean.hashCode(this.stop);
    }

    public final String toString() {
        return LanguageTag.format("UpdateMergeCodeTimer(stop=", ")", this.stop);
    }
}
