/*
 * Companion holder whose serializer() returns the shared ElementCompanionSerializer instance.
 */
package app.serialization;

import serialcore.ValueSerializer;

public final class ElementCompanion {
    public final ValueSerializer serializer() {
        return ElementCompanionSerializer.INSTANCE;
    }
}
