/*
 * Stand-in for Realm's query (see Realm.java in this folder): conditions on field names, read
 * from the rows of the in-memory table.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<RealmObject>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // A bad field name throws only when rows are read, never on an empty table, unlike Realm,
        // which throws here.
        conditions.add(row -> Objects.equals(Realm.value(row, fieldName), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        conditions.add(row -> Objects.equals(Realm.value(row, fieldName), value));
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (RealmObject row : realm.table(clazz)) {
            if (conditions.stream().allMatch(condition -> condition.test(row))) {
                results.add(clazz.cast(row));
            }
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    /**
     * The largest value of a numeric field, or null when no row matches
     */
    public Number max(String fieldName) {
        Number max = null;
        for (E row : findAll()) {
            Number value = (Number) Realm.value(row, fieldName);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        return max;
    }
}
