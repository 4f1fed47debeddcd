/*
 * Keeps each word's favourite and remembered flags in the default Realm, one row per vocaId.
 * favorited and remembered open a write transaction, find or create the row through get, set one
 * flag and commit. load copies the saved flags onto in-memory VocaEntry objects, and favoritedIds
 * lists the ids whose favourite flag is set. Rows are looked up by vocaId alone; lessonId is
 * written only when a row is first made.
 */
package com.cylerix.jvocaflashcard.realm;

import android.content.Context;

import com.cylerix.jvocaflashcard.entry.VocaEntry;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * A word's saved favourite and remembered flags.
 */
public class VocaRealmEntry extends RealmObject {
    private int vocaId;
    private int lessonId;
    private boolean isFavorited;
    private boolean isRemembered;

    public static void favorited(Context context, int vocaId, int lessonId, boolean value) {
        Realm realm = Realm.getDefaultInstance();
        // get has to run inside the transaction because it may call copyToRealm, which Realm
        // allows only during a write.
        realm.beginTransaction();
        get(realm, vocaId, lessonId).isFavorited = value;
        realm.commitTransaction();
    }

    public static void remembered(Context context, int vocaId, int lessonId, boolean value) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        get(realm, vocaId, lessonId).isRemembered = value;
        realm.commitTransaction();
    }

    /** Sets each word's flags to the saved ones. */
    public static void load(Context context, List<VocaEntry> vocas) {
        Realm realm = Realm.getDefaultInstance();
        for (VocaEntry voca : vocas) {
            // A word with no saved row gets both flags false, so flags already set on the object
            // are overwritten, not kept.
            VocaRealmEntry entry = realm.where(VocaRealmEntry.class).equalTo("vocaId", voca.id).findFirst();
            voca.isFavorited = entry != null && entry.isFavorited;
            voca.isRemembered = entry != null && entry.isRemembered;
        }
    }

    public static List<Integer> favoritedIds(Context context) {
        List<Integer> ids = new ArrayList<>();
        // An empty list comes back when no row has the favourite flag set.
        for (VocaRealmEntry entry : Realm.getDefaultInstance().where(VocaRealmEntry.class)
                .equalTo("isFavorited", true).findAll()) {
            ids.add(entry.vocaId);
        }
        return ids;
    }

    /**
     * Finds the row by vocaId only. When none exists, a new one with both flags false is copied
     * in, which needs an open write transaction.
     */
    private static VocaRealmEntry get(Realm realm, int vocaId, int lessonId) {
        VocaRealmEntry entry = realm.where(VocaRealmEntry.class).equalTo("vocaId", vocaId).findFirst();
        if (entry == null) {
            entry = new VocaRealmEntry();
            entry.vocaId = vocaId;
            entry.lessonId = lessonId;
            realm.copyToRealm(entry);
        }
        return entry;
    }
}
