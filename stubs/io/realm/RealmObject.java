/*
 * Stand-in for Realm's base of every model (see Realm.java in this folder).
 */
package io.realm;

public abstract class RealmObject {

    /**
     * The Realm that holds this object; null while it is not stored
     */
    Realm realm;

    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        realm.delete(this);
    }
}
