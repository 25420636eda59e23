/*
 * Singleton named value representing null. Its display name, and so its toString, is the text
 * "null".
 */
package app.serialization;

import serialcore.SerializedWith;
import serialcore.ValueSerializer;

@SerializedWith(with = NullValueSerializer.class)
public final class NullValue extends NamedSealedValue {
    public static final NullValue INSTANCE = new NullValue();

    @Override
    public final String displayName() {
        return "null";
    }

    /**
     * Returns the same serializer instance that the class annotation names.
     */
    public final ValueSerializer serializer() {
        return NullValueSerializer.INSTANCE;
    }
}
