/*
 * Event value carrying the DeferredAction that navigateToMain holds. Equality and hashing go
 * through that action, so it must be non-null: equals and hashCode call methods on it.
 */
package app.habit.action;

import app.ui.animated.DeferredAction;

public final class SaveHabit implements ErrorEvent {
    public final DeferredAction navigateToMain;

    public SaveHabit(DeferredAction deferredAction) {
        this.navigateToMain = deferredAction;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof SaveHabit) && this.navigateToMain.equals(((SaveHabit) other).navigateToMain);
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.navigateToMain.hashCode();
    }

    @Override
    public String toString() {
        return "SaveHabit(navigateToMain=" + this.navigateToMain + ')';
    }
}
