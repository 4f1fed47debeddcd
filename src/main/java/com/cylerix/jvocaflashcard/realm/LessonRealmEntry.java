package com.cylerix.jvocaflashcard.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import io.realm.LessonRealmEntryRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;

/**
 * A lesson's saved test result: its last percent and whether a test was finished with a life left.
 */
public class LessonRealmEntry extends RealmObject implements LessonRealmEntryRealmProxyInterface {
    private int topicId;
    private int lessonId;
    private int testPercent;
    private boolean isChallengeCompleted;
    private boolean isFavorited;

    /**
     * Sends the number of the topic's lessons whose challenge is completed, as a Long in msg.obj.
     */
    public static void challengeCompletedCount(Context context, int topicId, Handler handler) {
        Realm realm = Realm.getDefaultInstance();
        long count = realm.where(LessonRealmEntry.class).equalTo("topicId", topicId)
                .equalTo("isChallengeCompleted", true).count();
        Message msg = Message.obtain();
        // The count is boxed as a Long, so a receiver must cast msg.obj to Long, not Integer.
        msg.obj = count;
        // The count reaches the handler's own looper, so the caller reads it there and not as a
        // return value.
        handler.sendMessage(msg);
    }

    /**
     * Records a finished test; a completed challenge stays completed after a later failed test.
     */
    public static void tested(Context context, int topicId, int lessonId, int percent, boolean isCompleted) {
        Realm realm = Realm.getDefaultInstance();
        // The lookup and the possible insert run in one transaction, so one lesson cannot get two
        // rows from these steps.
        realm.beginTransaction();
        // Lessons are looked up by lessonId alone, so lesson ids are taken to be unique across
        // topics.
        LessonRealmEntry entry = realm.where(LessonRealmEntry.class).equalTo("lessonId", lessonId).findFirst();
        if (entry == null) {
            entry = new LessonRealmEntry();
            entry.realmSet$topicId(topicId);
            entry.realmSet$lessonId(lessonId);
            realm.copyToRealm(entry);
        }
        entry.realmSet$testPercent(percent);
        // OR keeps an earlier completion: completed then failed still gives true.
        entry.realmSet$isChallengeCompleted(entry.realmGet$isChallengeCompleted() || isCompleted);
        realm.commitTransaction();
    }

    public int realmGet$topicId() { return topicId; }
    public void realmSet$topicId(int value) { topicId = value; }
    public int realmGet$lessonId() { return lessonId; }
    public void realmSet$lessonId(int value) { lessonId = value; }
    public int realmGet$testPercent() { return testPercent; }
    public void realmSet$testPercent(int value) { testPercent = value; }
    public boolean realmGet$isChallengeCompleted() { return isChallengeCompleted; }
    public void realmSet$isChallengeCompleted(boolean value) { isChallengeCompleted = value; }
    public boolean realmGet$isFavorited() { return isFavorited; }
    public void realmSet$isFavorited(boolean value) { isFavorited = value; }
}
