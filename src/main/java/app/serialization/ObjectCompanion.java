/*
 * Companion holder whose serializer() hands back the shared ObjectCompanionSerializer instance.
 */
package app.serialization;

import serialcore.ValueSerializer;

public final class ObjectCompanion {
    public final ValueSerializer serializer() {
        return ObjectCompanionSerializer.INSTANCE;
    }
}
