package com.cylerix.jvocaflashcard.entry;

/**
 * A language the meanings are read in: code is its ISO code, data the database column that holds
 * its meanings.
 */
public enum Language {
    /**
     * MainActivity builds its menu ids from the ordinal, so reordering these changes which id
     * means which language.
     */
    English("en", "mean_en"),
    Vietnamese("vi", "mean_vi");

    public final String code;
    public final String data;

    Language(String code, String data) {
        this.code = code;
        this.data = data;
    }
}
