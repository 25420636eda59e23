/*
 * Abstract root of the serializable values. The static Companion returns
 * SerializableBaseSerializer, the same serializer that the annotation names.
 */
package app.serialization;

import serialcore.SerializedWith;

@SerializedWith(with = SerializableBaseSerializer.class)
public abstract class SerializableBase {
    public static final ValueCompanion Companion = new ValueCompanion();
}
