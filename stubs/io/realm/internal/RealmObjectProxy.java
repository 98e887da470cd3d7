/*
 * Stand-in for Realm's managed-object proxy (see ../Realm.java). The in-memory stand-in makes no
 * proxies, so no class implements it.
 */
package io.realm.internal;

public interface RealmObjectProxy {

    /**
     * Realm's interface also has realmGet$proxyState.
     */
    void realm$injectObjectContext();
}
