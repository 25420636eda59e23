package app.client.plugins;

import kotlin.jvm.functions.Function1;

/**
 * Each plugin exposes its attribute key, installs from a config block, and handles calls.
 */
public interface PluginHandler {
    E6.a_2 getKey();

    Object install(Function1 block);

    void handle(Object p1, l6.d_2 p2);
}
