package app.client.plugins;

/**
 * The key of one of the client plugins copied here (R8 merged their companion objects into one
 * class): kind tells which plugin it stands for (0 body progress, 1 default request, 4 redirect,
 * 5 request lifecycle, 6 send).
 */
public final class ConfigKey {
    public final int kind;

    public ConfigKey(int kind) {
        this.kind = kind;
    }
}
