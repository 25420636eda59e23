/*
 * Holds the default StoreSpec, built from 0 and the DefaultStoreFactory singleton.
 */
package app.session;

import app.store.StoreSpec;

public abstract class SessionDefaults {
    public static final StoreSpec defaultStore = new StoreSpec(0, DefaultStoreFactory.INSTANCE);
}
