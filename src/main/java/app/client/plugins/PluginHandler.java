/*
 * Contract for a plugin: it exposes its attribute key, installs from a config block, and has a
 * handle step that takes an object and a client.
 */
package app.client.plugins;

import kotlin.jvm.functions.Function1;

public interface PluginHandler {
    app.attributes.AttributeKey getKey();

    Object install(Function1 block);

    void handle(Object p1, io.ktor.client.HttpClient p2);
}
