/*
 * Stand-in for Realm's Android database: its engine is a native library built for Android devices
 * only, which no JVM here can load. This one keeps the rows in memory, one table per class, and has
 * only the members that the SDK calls.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {

    private static File defaultDirectory;
    private static Realm defaultInstance;

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private boolean inTransaction;

    /**
     * As Realm's file does, the data belongs to the app's files folder: another folder starts an
     * empty database.
     */
    public static synchronized void init(Context context) {
        File directory = context.getFilesDir();
        if (!directory.equals(defaultDirectory)) {
            defaultDirectory = directory;
            defaultInstance = new Realm();
        }
    }

    /**
     * Every call returns the one shared instance, with no close and no per-thread instances,
     * whereas Realm's getDefaultInstance gives a reference-counted, thread-confined instance that
     * must be closed.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return defaultInstance;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    /**
     * Replaces the row with the same primary key, else adds one; linked objects go to their own
     * tables.
     */
    public void insertOrUpdate(RealmObject object) {
        checkInTransaction();
        List<RealmObject> table = table(object.getClass());
        List<Field> fields = fields(object.getClass());
        Field key = null;
        for (Field field : fields) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = field;
            }
        }
        int index = -1;
        for (int i = 0; i < table.size(); i++) {
            RealmObject row = table.get(i);
            if (row == object || key != null && Objects.equals(get(row, key), get(object, key))) {
                index = i;
            }
        }
        if (index < 0) {
            table.add(object);
        } else {
            table.get(index).realm = null;
            table.set(index, object);
        }
        // The very object passed in becomes the stored row and is marked as held, so later changes
        // to it show in queries and deleteFromRealm works on it; Realm's insertOrUpdate instead
        // copies the data and leaves the passed object unmanaged.
        object.realm = this;
        for (Field field : fields) {
            Object linked = get(object, field);
            if (linked instanceof RealmObject) {
                insertOrUpdate((RealmObject) linked);
            } else if (linked instanceof RealmList) {
                for (Object item : (RealmList<?>) linked) {
                    insertOrUpdate((RealmObject) item);
                }
            }
        }
    }

    void delete(RealmObject object) {
        checkInTransaction();
        table(object.getClass()).removeIf(row -> row == object);
        object.realm = null;
    }

    List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Object value(RealmObject row, String fieldName) {
        for (Field field : fields(row.getClass())) {
            if (field.getName().equals(fieldName)) {
                return get(row, field);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
    }

    private static Object get(RealmObject row, Field field) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
