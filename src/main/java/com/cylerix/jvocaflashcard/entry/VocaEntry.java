package com.cylerix.jvocaflashcard.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so the answer results travel with the word when it is passed in an extra.
 */
public class VocaEntry implements Serializable {
    public int id;
    public String name;
    public String kana;
    public String romanji;
    public String mean;
    public int lesson;
    public boolean isFavorited;
    public boolean isRemembered;
    /** One entry per answer given in a test, true when it was right. */
    public List<Boolean> answerResults = new ArrayList<>();
}
