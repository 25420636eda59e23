/*
 * Abstract serializable value identified by a display name. toString returns that name, and the
 * static Companion supplies NamedSealedValueSerializer.
 */
package app.serialization;

import serialcore.SerializedWith;

@SerializedWith(with = NamedSealedValueSerializer.class)
public abstract class NamedSealedValue extends SerializableBase {
    public static final SealedCompanion Companion = new SealedCompanion();

    public abstract String displayName();

    @Override
    public String toString() {
        // Subclasses must return a non-null name if callers rely on toString.
        return displayName();
    }
}
