/*
 * Companion holder whose serializer() returns the shared SerializableBaseSerializer instance.
 */
package app.serialization;

import serialcore.ValueSerializer;

public final class ValueCompanion {
    public final ValueSerializer serializer() {
        return SerializableBaseSerializer.INSTANCE;
    }
}
