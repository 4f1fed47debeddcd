/*
 * Stand-in for Realm's RealmQuery: filters the kept objects of one class by field values.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final List<E> results = new ArrayList<>();

    /**
     * Matches are copied when where() runs, so objects added later are missed; Realm itself
     * evaluates the query at findAll() or findFirst().
     */
    RealmQuery(Realm realm, Class<E> clazz) {
        synchronized (realm) {
            for (RealmObject object : realm.objects) {
                if (clazz.isInstance(object)) results.add(clazz.cast(object));
            }
        }
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        List<E> kept = new ArrayList<>();
        for (E object : results) {
            try {
                Field field = object.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                if (value.equals(field.get(object))) kept.add(object);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No field " + fieldName, e);
            }
        }
        results.retainAll(kept);
        return this;
    }

    public List<E> findAll() {
        return results;
    }

    public E findFirst() {
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return results.size();
    }
}
