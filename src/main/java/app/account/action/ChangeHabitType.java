/*
 * Immutable Action that carries one HabitType, and both equality and hashing rest on that value
 * alone, so two actions for the same habit type compare equal and share a hash.
 */
package app.account.action;

import app.bottomsheet.HabitType;

public final class ChangeHabitType implements Action {

    public final HabitType habitType;

    public ChangeHabitType(HabitType habitType) {
        this.habitType = habitType;
    }

    public final HabitType getHabitType() {
        return this.habitType;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ChangeHabitType) {
                ChangeHabitType changeHabitType = (ChangeHabitType) other;
                // The habit types are compared with ==, so a match needs the very same HabitType
                // reference.
                if (this.habitType == changeHabitType.habitType) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A null habitType makes this call throw NullPointerException.
        return this.habitType.hashCode();
    }

    public final String toString() {
        return "ChangeHabitType(habitType=" + this.habitType + ")";
    }
}
