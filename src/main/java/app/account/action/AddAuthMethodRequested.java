/*
 * Immutable Action that carries a single AuthMethod, and equality and hashing depend only on that
 * value, so two requests for the same method compare equal and hash alike.
 */
package app.account.action;

import app.login.AuthMethod;

public final class AddAuthMethodRequested implements Action {

    public final AuthMethod type;

    public AddAuthMethodRequested(AuthMethod type) {
        this.type = type;
    }

    public final AuthMethod getType() {
        return this.type;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AddAuthMethodRequested) {
                AddAuthMethodRequested addAuthMethodRequested = (AddAuthMethodRequested) other;
                // The type is compared with ==, by reference, not through the type's own equals
                // method.
                if (this.type == addAuthMethodRequested.type) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Calls hashCode on the type, so an instance built with a null type throws
        // NullPointerException here.
        return this.type.hashCode();
    }

    public final String toString() {
        return "AddAuthMethodRequested(type=" + this.type + ")";
    }
}
