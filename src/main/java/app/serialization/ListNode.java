/*
 * JsonNode subtype that adds nothing and passes its config and registry to the JsonNode
 * constructor.
 */
package app.serialization;

import app.dispatch.ModuleRegistry;

public final class ListNode extends JsonNode {
    public ListNode(JsonConfig jsonConfig, ModuleRegistry nodePath) {
        super(jsonConfig, nodePath);
    }
}
