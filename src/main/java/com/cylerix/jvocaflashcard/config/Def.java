/*
 * Shared constants for game settings and for the names of intent extras, broadcasts and
 * preferences. Every name starts with APP_KEY, so changing APP_KEY or any suffix renames the key,
 * and values saved under the old name are no longer found.
 */
package com.cylerix.jvocaflashcard.config;

public class Def {
    public static final int DEFAULT_LIFE_NUM = 3;
    public static final float TIME_PER_QUESTION = 3.0f;
    public static final int ANIMATION_DURATION = 300;

    public static final int QUESTION_MAX_COL = 4;

    public static final String APP_KEY = "PORO_J_VOCA_FLASHCARD";
    public static final String EXTRA_NAME_TOPIC_ENTRY = APP_KEY + "_EXTRA_NAME_TOPIC_ENTRY_";
    public static final String EXTRA_NAME_HEART = APP_KEY + "_EXTRA_NAME_HEART_";
    public static final String EXTRA_NAME_IS_ONLINE = APP_KEY + "_EXTRA_NAME_IS_ONLINE_";
    public static final String BROADCAST_NAME_NETWORK_STATUS = APP_KEY + "_BROADCAST_NAME_NETWORK_STATUS_";

    public static final String PREF_NAME_IS_SOUND_OFF = APP_KEY + "_PREF_NAME_IS_SOUND_OFF_";
    public static final String PREF_NAME_IS_KANA = APP_KEY + "__________PREF_NAME_IS_KANA__";
    /**
     * LanguageController stores the chosen language code under this key.
     */
    public static final String PREF_NAME_LANGUAGE = APP_KEY + "_PREF_NAME_LANGUAGE_";
    public static final String PREF_IS_SHOWCASE = APP_KEY + "_________PREF_ISSHOWCASE__";
    public static final String PREF_NAME_ISHOW_HIRAGANA = APP_KEY + "_PREF_NAME_ISHOW_HIRAGANA_";
    public static final String PREF_NAME_ISHOW_ROMANJI = APP_KEY + "_PREF_NAME_ISHOW_ROMANJI_";
}
