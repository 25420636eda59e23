/*
 * EvalContext whose getStore returns the one NoiseGenerator created with this instance. It also
 * keeps a cache LinkedHashMap that starts empty and keeps insertion order.
 */
package app.session;

import app.appset.NoiseGenerator;

import java.util.LinkedHashMap;

public final class SessionStore extends EvalContext {
    public final LinkedHashMap cache;
    public final NoiseGenerator store;

    public SessionStore() {
        super();
        this.store = new NoiseGenerator(7);
        this.cache = new LinkedHashMap<>();
    }

    @Override
    public final NoiseGenerator getStore() {
        return this.store;
    }
}
