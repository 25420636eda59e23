/*
 * Immutable Action that carries one showTransferSuccess flag, and two instances compare equal and
 * hash alike exactly when that flag matches. toString renders the flag through LanguageTag.format.
 */
package app.account.action;

import app.text.LanguageTag;

public final class SuccessAccountMergeFlow implements Action {

    public final boolean showTransferSuccess;

    public SuccessAccountMergeFlow(boolean showTransferSuccess) {
        this.showTransferSuccess = showTransferSuccess;
    }

    public final boolean getShowTransferSuccess() {
        return this.showTransferSuccess;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SuccessAccountMergeFlow) {
                SuccessAccountMergeFlow successAccountMergeFlow = (SuccessAccountMergeFlow) other;
                // The flag is the only compared state, so new SuccessAccountMergeFlow(true) equals
                // any other instance built with true.
                if (this.showTransferSuccess == successAccountMergeFlow.showTransferSuccess) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is 1231 when the flag is true and 1237 when it is false, which keeps it
        // consistent with equals.
        return Boolean.hashCode(this.showTransferSuccess);
    }

    public final String toString() {
        return LanguageTag.format("SuccessAccountMergeFlow(showTransferSuccess=", ")", this.showTransferSuccess);
    }
}
