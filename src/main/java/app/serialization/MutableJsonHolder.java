/*
 * Write-side contract joining value and structure writing. It exposes the node and accepts a
 * replacement SerializableBase.
 */
package app.serialization;

import serialio.StructureWriter;
import serialio.ValueWriter;

public interface MutableJsonHolder extends ValueWriter, StructureWriter {
    JsonNode asNode();
    void assign(SerializableBase newVal);
}
