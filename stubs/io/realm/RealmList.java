/*
 * Stand-in for Realm's list field (see Realm.java in this folder).
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    /**
     * Deletes every object of the list from the Realm, and empties the list
     */
    public void deleteAllFromRealm() {
        // Works on unmanaged lists too, unlike Realm.
        for (E item : this) {
            ((RealmObject) item).deleteFromRealm();
        }
        clear();
    }
}
