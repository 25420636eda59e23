/*
 * Immutable Action holding one isChecked flag, with equality, hashing and text all based on that
 * flag. Unlike most of its sibling actions it has no getter, so callers read the public field
 * directly.
 */
package app.account.action;

import app.text.LanguageTag;

public final class SetUpdateNotificationsChecked implements Action {

    public final boolean isChecked;

    public SetUpdateNotificationsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final boolean equals(Object other) {
        // The same reference returns true at once. Otherwise the argument must be of this class
        // with the same flag, and null fails instanceof.
        if (this != other) {
            if (other instanceof SetUpdateNotificationsChecked) {
                SetUpdateNotificationsChecked setUpdateNotificationsChecked = (SetUpdateNotificationsChecked) other;
                if (this.isChecked == setUpdateNotificationsChecked.isChecked) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isChecked);
    }

    public final String toString() {
        return LanguageTag.format("SetUpdateNotificationsChecked(isChecked=", ")", this.isChecked);
    }
}
