/*
 * Reads the user's display preferences for kana and romaji through PrefUtil; both default to shown
 * when nothing was saved under their keys.
 */
package com.cylerix.jvocaflashcard.util;

import android.content.Context;

import com.cylerix.jporolibs.util.PrefUtil;
import com.cylerix.jvocaflashcard.config.Def;

public class AppUtils {
    /** Kana is shown unless the user turned it off. */
    public static boolean isShowHiragana(Context context) {
        return PrefUtil.Companion.getBoolean(context, Def.PREF_NAME_ISHOW_HIRAGANA, true);
    }

    public static boolean isShowRomaji(Context context) {
        return PrefUtil.Companion.getBoolean(context, Def.PREF_NAME_ISHOW_ROMANJI, true);
    }
}
