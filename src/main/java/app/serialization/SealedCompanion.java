/*
 * Companion holder returning the shared NamedSealedValueSerializer instance from serializer().
 */
package app.serialization;

import serialcore.ValueSerializer;

public final class SealedCompanion {
    public final ValueSerializer serializer() {
        return NamedSealedValueSerializer.INSTANCE;
    }
}
