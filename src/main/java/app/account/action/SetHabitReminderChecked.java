/*
 * Immutable Action that carries one isChecked flag, with equality, hashing and text all taken from
 * that flag, so two instances are equal when their flags match.
 */
package app.account.action;

import app.text.LanguageTag;

public final class SetHabitReminderChecked implements Action {

    public final boolean isChecked;

    public SetHabitReminderChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final boolean getIsChecked() {
        return this.isChecked;
    }

    public final boolean equals(Object other) {
        // The same reference is equal at once. Otherwise the argument must be this class and hold
        // the same flag, and null fails instanceof.
        if (this != other) {
            if (other instanceof SetHabitReminderChecked) {
                SetHabitReminderChecked setHabitReminderChecked = (SetHabitReminderChecked) other;
                if (this.isChecked == setHabitReminderChecked.isChecked) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Returns 1231 for a checked flag and 1237 for an unchecked one.
        return Boolean.hashCode(this.isChecked);
    }

    public final String toString() {
        return LanguageTag.format("SetHabitReminderChecked(isChecked=", ")", this.isChecked);
    }
}
