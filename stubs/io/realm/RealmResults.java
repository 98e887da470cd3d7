/*
 * Stand-in for Realm's query results (see Realm.java in this folder).
 */
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    /**
     * A sorted copy; null values come first in ascending order
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> order = Comparator.comparing(row -> (Comparable) Realm.value(row, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        // A fixed copy, not a live view, unlike Realm.
        RealmResults<E> sorted = new RealmResults<>();
        sorted.addAll(this);
        sorted.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return sorted;
    }
}
