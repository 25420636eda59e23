/*
 * Action with no fields and two constructors. Neither constructor stores anything, so every
 * instance equals every other one, hashes to 1231 and prints isVisible=true.
 */
package app.account.action;

public final class SetHabitsTransferChoiceVisibility implements Action {

    public SetHabitsTransferChoiceVisibility() {}

    /**
     * The int argument is discarded, so an instance built this way cannot be told apart from one
     * built with no argument.
     */
    public SetHabitsTransferChoiceVisibility(int ignored) {}

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SetHabitsTransferChoiceVisibility)) {
                return false;
            }
            SetHabitsTransferChoiceVisibility setHabitsTransferChoiceVisibility = (SetHabitsTransferChoiceVisibility) other;
            setHabitsTransferChoiceVisibility.getClass();
        }
        // This return is reached both for the same reference and after any instance of this class
        // passes the type check.
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    public final String toString() {
        return "SetHabitsTransferChoiceVisibility(isVisible=" + true + ")";
    }
}
