/*
 * Keeps the UI language code in the PREF_NAME_LANGUAGE preference and applies it to the app's
 * Resources locale. init picks the saved code, or else the device language, and applies it when a
 * Language has that code. get maps the saved code back to a Language and falls back to English;
 * MainDatabase uses it to choose its meaning column.
 */
package com.cylerix.jvocaflashcard.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.cylerix.jporolibs.util.DeviceUtils;
import com.cylerix.jporolibs.util.PrefUtil;
import com.cylerix.jvocaflashcard.config.Def;
import com.cylerix.jvocaflashcard.entry.Language;

import java.util.Locale;

public class LanguageController {

    /**
     * Returns true only when a Language was applied and saved. With nothing saved and an English
     * device, it returns false without saving. An unknown code also returns false. Example:
     * nothing saved, device code "ja", and a Language with code "ja" exists, so selected runs and
     * the method returns true.
     */
    public static boolean init(Context context) {
        String code = PrefUtil.Companion.getString(context, Def.PREF_NAME_LANGUAGE);
        if (TextUtils.isEmpty(code)) {
            code = DeviceUtils.Companion.getLanguage();
            if (Language.English.code.equals(code)) return false;
        }

        Language[] languages = Language.values();
        for (Language item : languages) {
            if (item.code.equals(code)) {
                selected(context, item);

                return true;
            }
        }

        return false;
    }

    public static void selected(Context context, Language language) {
        // Saving first makes later get calls, and MainDatabase instances created afterwards, use
        // this language.
        PrefUtil.Companion.save(context, Def.PREF_NAME_LANGUAGE, language.code);
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        // Updates only this Resources object's configuration, with a Locale built from the bare
        // language code.
        conf.setLocale(new Locale(language.code));
        resources.updateConfiguration(conf, dm);
    }

    /**
     * Returns English when nothing is saved or the saved code matches no Language.
     */
    public static Language get(Context context) {
        String code = PrefUtil.Companion.getString(context, Def.PREF_NAME_LANGUAGE);

        Language[] languages = Language.values();
        for (Language language : languages) {
            if (language.code.equals(code)) {
                return language;
            }
        }

        return Language.English;
    }
}
