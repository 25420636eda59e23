/*
 * Read-side contract combining value and structure reading. It exposes the current element as a
 * JsonNode or as a SerializableBase.
 */
package app.serialization;

import serialio.StructureReader;
import serialio.ValueReader;

public interface JsonSerializableHolder extends ValueReader, StructureReader {
    JsonNode asNode();
    SerializableBase asSerializable();
}
