/*
 * Installs the shipped database on first start, then starts Realm and the language settings. A
 * failed copy stops the app from starting.
 */
package com.cylerix.jvocaflashcard;

import android.app.Application;

import com.cylerix.jporolibs.util.AppUtils;
import com.cylerix.jvocaflashcard.controller.LanguageController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.realm.Realm;

/**
 * Puts the shipped database in the app dir on first start, opens the Realm and applies the language.
 */
public class App extends Application {
    public static final String DATABASE_NAME = "PORO_J_VOCA_FLASHCARDdata_v30.db";

    @Override
    public void onCreate() {
        super.onCreate();
        // The asset and the file in the app dir share one name, so a new name copies a new file
        // next to the old one.
        File database = new File(AppUtils.Companion.getApplicationDir(this), DATABASE_NAME);
        if (!database.exists()) {
            database.getParentFile().mkdirs();
            try (InputStream in = getAssets().open(DATABASE_NAME); OutputStream out = new FileOutputStream(database)) {
                byte[] buffer = new byte[8192];
                // Copies 8 KB at a time until read reports no more bytes.
                for (int read; (read = in.read(buffer)) > 0; ) out.write(buffer, 0, read);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot install the database", e);
            }
        }
        // Realm is set up before the language setup and before any activity can open a Realm.
        Realm.init(this);
        LanguageController.init(this);
    }
}
