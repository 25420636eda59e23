/*
 * Event value carrying the isImportant flag. Two instances are equal exactly when their flags
 * match. hashCode uses only the flag, and LanguageTag.wrapBoolean builds the text from the prefix,
 * flag and closing parenthesis.
 */
package app.habit.action;

import app.text.LanguageTag;

public final class SetIsImportant implements ErrorEvent {
    public final boolean isImportant;

    public SetIsImportant(boolean z) {
        super();
        this.isImportant = z;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof SetIsImportant) && this.isImportant == ((SetIsImportant) other).isImportant;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isImportant);
    }

    @Override
    public String toString() {
        return LanguageTag.wrapBoolean("SetIsImportant(isImportant=", ")", this.isImportant);
    }
}
