/*
 * Declares a realmGet$ and realmSet$ accessor pair for each of five lesson entry fields: topic id,
 * lesson id, test percent, challenge-completed flag and favorited flag.
 */
package io.realm;

public interface LessonRealmEntryRealmProxyInterface {
    public int realmGet$topicId();
    public void realmSet$topicId(int value);
    public int realmGet$lessonId();
    public void realmSet$lessonId(int value);
    public int realmGet$testPercent();
    public void realmSet$testPercent(int value);
    public boolean realmGet$isChallengeCompleted();
    public void realmSet$isChallengeCompleted(boolean value);
    public boolean realmGet$isFavorited();
    public void realmSet$isFavorited(boolean value);
}
