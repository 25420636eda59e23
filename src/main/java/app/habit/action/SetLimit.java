/*
 * Event value carrying an int limit. No range check is made, so zero and negative values are
 * stored as given. Equality, hashing and the text built by LanguageTag.wrapInt all use the limit
 * alone.
 */
package app.habit.action;

import app.text.LanguageTag;

public final class SetLimit implements ErrorEvent {
    public final int limit;

    public SetLimit(int n) {
        super();
        this.limit = n;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof SetLimit) && this.limit == ((SetLimit) other).limit;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.limit);
    }

    @Override
    public String toString() {
        return LanguageTag.wrapInt(this.limit, "SetLimit(limit=", ")");
    }
}
