/*
 * Event value carrying whether a switch is checked. Two instances are equal exactly when their
 * flags match. hashCode uses only the flag, and LanguageTag.wrapBoolean builds the text from the
 * prefix, flag and closing parenthesis.
 */
package app.habit.action;

import app.text.LanguageTag;

public final class SetSwitchChecked implements ErrorEvent {
    public final boolean isChecked;

    public SetSwitchChecked(boolean z) {
        super();
        this.isChecked = z;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof SetSwitchChecked) && this.isChecked == ((SetSwitchChecked) other).isChecked;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isChecked);
    }

    @Override
    public String toString() {
        return LanguageTag.wrapBoolean("SetSwitchChecked(isChecked=", ")", this.isChecked);
    }
}
