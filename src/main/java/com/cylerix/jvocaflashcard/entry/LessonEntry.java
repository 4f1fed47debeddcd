/*
 * A lesson row, Serializable so it can be put in and read from the intent extra lesson, as the
 * test and flash card screens do.
 */
package com.cylerix.jvocaflashcard.entry;

import java.io.Serializable;

public class LessonEntry implements Serializable {
    public int id;
    /**
     * Id of the topic the lesson belongs to; TestActivity passes it with the lesson id when saving
     * a result.
     */
    public int topicId;
    public String title;
    public String mean;
    public String token;
    /** Number of words in the lesson. */
    public int count;
    public int order;

    public LessonEntry(int id, int topicId, String title, String mean, String token, int count, int order) {
        this.id = id;
        this.topicId = topicId;
        this.title = title;
        this.mean = mean;
        this.token = token;
        this.count = count;
        this.order = order;
    }
}
