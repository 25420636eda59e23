/*
 * Action with no fields: every instance equals every other one and shares a single hash code, and
 * toString always reports isError=true.
 */
package app.account.action;

public final class IsMergeCodeError implements Action {
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IsMergeCodeError)) {
            return false;
        }
        IsMergeCodeError isMergeCodeError = (IsMergeCodeError) other;
        isMergeCodeError.getClass();
        return true;
    }

    public final int hashCode() {
        // Boolean.hashCode(true) is the constant 1231, which every instance returns.
        return Boolean.hashCode(true);
    }

    public final String toString() {
        return "IsMergeCodeError(isError=" + true + ")";
    }
}
