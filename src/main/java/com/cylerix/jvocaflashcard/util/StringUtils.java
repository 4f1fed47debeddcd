package com.cylerix.jvocaflashcard.util;

import android.text.TextUtils;

public class StringUtils {
    /** Upper-cases the first letter: "food" gives "Food". */
    public static String capitalize(String text) {
        // Null and "" come back unchanged instead of failing in substring.
        if (TextUtils.isEmpty(text)) return text;
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
