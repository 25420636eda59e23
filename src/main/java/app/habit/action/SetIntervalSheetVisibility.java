/*
 * Event value carrying whether the interval sheet should be shown. Two instances are equal exactly
 * when their flags match. hashCode uses only the flag, and LanguageTag.wrapBoolean builds the text
 * from the prefix, flag and closing parenthesis.
 */
package app.habit.action;

import app.text.LanguageTag;

public final class SetIntervalSheetVisibility implements ErrorEvent {
    public final boolean isVisible;

    public SetIntervalSheetVisibility(boolean z) {
        super();
        this.isVisible = z;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof SetIntervalSheetVisibility) && this.isVisible == ((SetIntervalSheetVisibility) other).isVisible;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isVisible);
    }

    @Override
    public String toString() {
        return LanguageTag.wrapBoolean("SetIntervalSheetVisibility(isVisible=", ")", this.isVisible);
    }
}
