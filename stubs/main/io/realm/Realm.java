/*
 * Stand-in for Realm (its Android native library cannot load on the JVM): keeps the objects in
 * memory, answers the queries the app makes, and writes them to <files dir>/default.realm on each
 * commit so they survive a restart.
 */
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Realm {
    private static Realm instance;
    private final File file;
    final List<RealmObject> objects;

    @SuppressWarnings("unchecked")
    private Realm(File file) {
        this.file = file;
        List<RealmObject> read = new ArrayList<>();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                read = (List<RealmObject>) in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        objects = read;
    }

    public static synchronized void init(Context context) {
        instance = new Realm(new File(context.getFilesDir(), "default.realm"));
    }

    public static synchronized Realm getDefaultInstance() {
        if (instance == null) throw new IllegalStateException("Call Realm.init(context) first");
        return instance;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
    }

    /**
     * Keeps and returns the given object, even outside a transaction; Realm returns a managed copy
     * and throws there.
     */
    public synchronized <E extends RealmObject> E copyToRealm(E object) {
        objects.add(object);
        return object;
    }

    public synchronized void commitTransaction() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(objects));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
