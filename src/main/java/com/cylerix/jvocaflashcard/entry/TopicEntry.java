/*
 * A topic row, Serializable so TopicDetailActivity can read it from the intent extra topic, where
 * its title and mean make that screen's title.
 */
package com.cylerix.jvocaflashcard.entry;

import java.io.Serializable;

public class TopicEntry implements Serializable {
    public int id;
    public String title;
    public String mean;
    /** Number of lessons in the topic. */
    public int count;
    public int order;

    public TopicEntry(int id, String title, String mean, int count, int order) {
        this.id = id;
        this.title = title;
        this.mean = mean;
        this.count = count;
        this.order = order;
    }
}
