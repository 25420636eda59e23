package app.client.plugins;

/**
 * The plugin object of the timeout plugin copied here (TimeoutConfig.Plugin). Only its
 * construction is used; the client installs the real io.ktor.client.plugins.HttpTimeout.
 */
public final class TimeoutPluginImpl {
}
