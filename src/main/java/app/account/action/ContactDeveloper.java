/*
 * Immutable Action holding two Kotlin callbacks, one taking no argument and one taking an Integer,
 * and equality and hashing combine both of them. Only errorAction has a getter, so code that needs
 * successAction reads the public field directly.
 */
package app.account.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContactDeveloper implements Action {

    // The screen passes an R.SheetActionThunk (a () -> Unit) and an app.habit.HabitHandlers (an (Int) -> Unit).
    public final Function0<Unit> successAction;
    public final Function1<Integer, Unit> errorAction;

    public ContactDeveloper(Function0<Unit> successAction, Function1<Integer, Unit> errorAction) {
        this.successAction = successAction;
        this.errorAction = errorAction;
    }

    public final Function1<Integer, Unit> getErrorAction() {
        return this.errorAction;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ContactDeveloper) {
                ContactDeveloper contactDeveloper = (ContactDeveloper) other;
                // Each callback is compared with its own equals, so whether two actions match
                // depends entirely on the function objects passed in. A null field throws
                // NullPointerException here and in hashCode.
                if (this.successAction.equals(contactDeveloper.successAction) && this.errorAction.equals(contactDeveloper.errorAction)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier combination: if the callback hashes were 2 and 5, the
        // result would be 2 * 31 + 5 = 67.
        int hashCode = this.successAction.hashCode() * 31;
        return this.errorAction.hashCode() + hashCode;
    }

    public final String toString() {
        return "ContactDeveloper(successAction=" + this.successAction + ", errorAction=" + this.errorAction + ")";
    }
}
