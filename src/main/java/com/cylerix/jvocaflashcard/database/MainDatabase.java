/*
 * Reads topics, lessons and vocabulary from an SQLite file in the application directory. Text
 * columns go through Encryptor.decrypt, and the meaning comes from the column named by the current
 * Language's data. Each query calls openDB, walks its cursors, closes them and calls closeDB
 * before it returns, so no connection is held between calls. The download methods check, for each
 * vocabulary id, whether its image and sound files exist through FileUtils. The queries open the
 * file by path rather than through SQLiteOpenHelper, whose onCreate and onUpgrade do nothing.
 */
package com.cylerix.jvocaflashcard.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cylerix.jporolibs.util.AppUtils;
import com.cylerix.jvocaflashcard.controller.LanguageController;
import com.cylerix.jvocaflashcard.entry.DownloadEntry;
import com.cylerix.jvocaflashcard.entry.LessonEntry;
import com.cylerix.jvocaflashcard.entry.TopicEntry;
import com.cylerix.jvocaflashcard.entry.VocaEntry;
import com.cylerix.jvocaflashcard.util.Encryptor;
import com.cylerix.jvocaflashcard.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MainDatabase extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 3;

    private Context context;
    private SQLiteDatabase db;

    /**
     * Column name for meanings, read once in the constructor. A later language change affects only
     * instances created afterwards.
     */
    private String language;

    public MainDatabase(Context context) {
        super(context, "PORO_J_VOCA_FLASHCARDdata_v30.db", null, DATABASE_VERSION);
        this.context = context;
        this.language = LanguageController.get(context).data;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public void openDB() {
        // The file must already exist at this path. openDatabase throws if it cannot open it.
        String dbpath = AppUtils.Companion.getApplicationDir(context) + File.separator + "PORO_J_VOCA_FLASHCARDdata_v30.db";

        // Opens only when there is no open handle, so after closeDB the next query reopens the
        // file.
        if (db == null || !db.isOpen()) {
            db = SQLiteDatabase.openDatabase(dbpath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    /**
     * Closes the handle but keeps the reference; isOpen then reports false, which openDB checks.
     */
    public void closeDB() {
        if (db != null) {
            db.close();
        }
    }

    public List<TopicEntry> getTopics() {
        List<TopicEntry> topicEntries = new ArrayList<>();
        openDB();

        // The final order comes from the sort after the loop, which uses each row's order value.
        Cursor cursor = db.rawQuery("SELECT * FROM topic ORDER BY 'order' ASC;", new String[]{});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int order = cursor.getInt(cursor.getColumnIndex("order"));
            // Topics whose order is 0 are left out of the list entirely.
            if (order == 0) continue;

            String title = cursor.getString(cursor.getColumnIndex("title"));
            // If no column matches the language name, getColumnIndex gives -1 and getString fails.
            String mean = cursor.getString(cursor.getColumnIndex(language));

            // A second query per topic, used only for its row count as the lesson count.
            Cursor c2 = db.rawQuery("SELECT * FROM lesson WHERE topic_id = ( ? )", new String[]{"" + id});
            int lessonNum = c2.getCount();
            c2.close();

            TopicEntry topicEntry = new TopicEntry(
                    id,
                    Encryptor.decrypt(title),
                    Encryptor.decrypt(mean),
                    lessonNum,
                    order);

            topicEntries.add(topicEntry);
        }

        cursor.close();
        closeDB();

        // Sorts ascending by order. Example: orders 5 and 2 give 5 - 2 = 3, so the topic with
        // order 2 comes first.
        Collections.sort(topicEntries, new Comparator<TopicEntry>() {
            @Override
            public int compare(TopicEntry topicEntry, TopicEntry t1) {
                return topicEntry.order - t1.order;
            }
        });

        return topicEntries;
    }

    /**
     * Counts two files per vocabulary word in each lesson of the topic, an image and a sound, and
     * how many of them exist. The result is in thousandths, rounded. Example: 10 words give total
     * 20; with 7 files present, round(7000 / 20) = 350.
     */
    public int getDownloadedPercent(int topicId) {
        openDB();

        Cursor cursor = db.rawQuery("SELECT * FROM lesson WHERE topic_id = ( ? ) ORDER BY 'order' ASC;",
                new String[]{"" + topicId});
        int total = 0;
        int downloaded = 0;
        while (cursor.moveToNext()) {
            int lessonId = cursor.getInt(cursor.getColumnIndex("id"));

            Cursor c2 = db.rawQuery("SELECT * FROM voca WHERE lesson_id = ( ? )",
                    new String[]{"" + lessonId});

            while (c2.moveToNext()) {
                int vocaId = c2.getInt(c2.getColumnIndex("id"));
                total++;
                File f = FileUtils.getImageFile(context, vocaId);
                if (f.exists()) downloaded++;

                total++;
                f = FileUtils.getSoundFile(context, vocaId);
                if (f.exists()) downloaded++;
            }
            c2.close();
        }

        cursor.close();
        closeDB();

        // Returns -1 when every file exists. A topic with no words has 0 == 0 and also returns -1,
        // which avoids a division by zero.
        if (downloaded == total) return -1;

        return Math.round(downloaded * 1000f / total);
    }

    /**
     * Returns one DownloadEntry per vocabulary word in the topic, flagging whether its sound and
     * image files exist. Entries follow lesson rows in cursor order.
     */
    public List<DownloadEntry> getDownloadList(int topicId) {
        List<DownloadEntry> entries = new ArrayList<>();
        openDB();

        Cursor cursor = db.rawQuery("SELECT * FROM lesson WHERE topic_id = ( ? )",
                new String[]{"" + topicId});

        while (cursor.moveToNext()) {
            int lessonId = cursor.getInt(cursor.getColumnIndex("id"));

            Cursor c2 = db.rawQuery("SELECT * FROM voca WHERE lesson_id = ( ? )",
                    new String[]{"" + lessonId});

            while (c2.moveToNext()) {
                int vocaId = c2.getInt(c2.getColumnIndex("id"));

                File fg = FileUtils.getSoundFile(context, vocaId);
                boolean isSound = fg.exists();

                fg = FileUtils.getImageFile(context, vocaId);
                boolean isImage = fg.exists();

                DownloadEntry downloadEntry = new DownloadEntry(
                        vocaId,
                        isSound,
                        isImage);

                entries.add(downloadEntry);
            }
            c2.close();
        }

        cursor.close();
        closeDB();
        return entries;
    }

    public List<LessonEntry> getLessonsByTopic(int topicId) {
        List<LessonEntry> lessonEntries = new ArrayList<>();
        openDB();

        Cursor cursor = db.rawQuery("SELECT * FROM lesson WHERE topic_id = ( ? ) ORDER BY 'order' ASC;",
                new String[]{"" + topicId});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int order = cursor.getInt(cursor.getColumnIndex("order"));
            // Lessons with order 0 are kept but sorted last, unlike topics, which are skipped.
            if (order == 0) order = Integer.MAX_VALUE;
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String mean = cursor.getString(cursor.getColumnIndex(language));
            String token = cursor.getString(cursor.getColumnIndex("token"));

            // Only the row count is used, as the lesson's vocabulary count.
            Cursor c2 = db.rawQuery("SELECT * FROM voca WHERE lesson_id = ( ? )",
                    new String[]{"" + id});
            int vocaNum = c2.getCount();
            c2.close();

            LessonEntry lessonEntry = new LessonEntry(
                    id,
                    topicId,
                    Encryptor.decrypt(title),
                    Encryptor.decrypt(mean),
                    Encryptor.decrypt(token),
                    vocaNum,
                    order);

            lessonEntries.add(lessonEntry);
        }

        cursor.close();
        closeDB();
        // Same ascending sort as for topics. Example: orders 3 and MAX_VALUE give a negative
        // result, so the lesson with order 3 comes first.
        Collections.sort(lessonEntries, new Comparator<LessonEntry>() {
            @Override
            public int compare(LessonEntry lessonEntry, LessonEntry t1) {
                return lessonEntry.order - t1.order;
            }
        });

        return lessonEntries;
    }

    /**
     * Returns the lesson's words in cursor order without sorting; an unknown lesson id gives an
     * empty list.
     */
    public List<VocaEntry> getVocabularies(int lessonId) {
        List<VocaEntry> entries = new ArrayList<>();
        openDB();

        Cursor cursor = db.rawQuery("SELECT * FROM voca WHERE lesson_id = ( ? )",
                new String[]{"" + lessonId});

        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String word = cursor.getString(cursor.getColumnIndex("word"));
            String mean = cursor.getString(cursor.getColumnIndex(language));
            String romaji = cursor.getString(cursor.getColumnIndex("romaji"));
            String hiragana = cursor.getString(cursor.getColumnIndex("hiragana"));
            int lId = cursor.getInt(cursor.getColumnIndex("lesson_id"));

            VocaEntry entry = new VocaEntry();
            entry.id = id;
            entry.name = Encryptor.decrypt(word);
            entry.mean = Encryptor.decrypt(mean);
            entry.romanji = Encryptor.decrypt(romaji);
            entry.lesson = lId;
            entry.kana = Encryptor.decrypt(hiragana);
            entries.add(entry);
        }

        cursor.close();
        closeDB();

        return entries;
    }

    /**
     * Picks up to five random words from all lessons.
     */
    public List<VocaEntry> getNewWords() {
        List<VocaEntry> entries = new ArrayList<>();
        openDB();

        Cursor cursor = db.rawQuery("SELECT * FROM voca  ORDER BY random() LIMIT 5;",
                new String[]{});

        while (cursor.moveToNext()) {
            // The id is the entry's position, 1 to 5, not the database row id, and lesson is fixed
            // at 1, so these entries cannot be looked up with getVocaById.
            int id = entries.size() + 1;
            String word = cursor.getString(cursor.getColumnIndex("word"));
            String mean = cursor.getString(cursor.getColumnIndex(language));
            String romaji = cursor.getString(cursor.getColumnIndex("romaji"));
            String hiragana = cursor.getString(cursor.getColumnIndex("hiragana"));

            VocaEntry entry = new VocaEntry();
            entry.id = id;
            entry.name = Encryptor.decrypt(word);
            entry.mean = Encryptor.decrypt(mean);
            entry.romanji = Encryptor.decrypt(romaji);
            entry.lesson = 1;
            entry.kana = Encryptor.decrypt(hiragana);
            entries.add(entry);
        }

        cursor.close();
        closeDB();

        return entries;
    }

    /**
     * Returns null when no lesson has this id. Unlike getLessonsByTopic, an order of 0 is returned
     * as is.
     */
    public LessonEntry getLessonsById(int id) {
        openDB();

        Cursor cursor = db.rawQuery("SELECT * FROM lesson WHERE id = ( ? )", new String[]{"" + id});
        if (cursor.moveToFirst()) {
            int topicId = cursor.getInt(cursor.getColumnIndex("topic_id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String mean = cursor.getString(cursor.getColumnIndex(language));
            String token = cursor.getString(cursor.getColumnIndex("token"));
            int order = cursor.getInt(cursor.getColumnIndex("order"));

            Cursor c2 = db.rawQuery("SELECT * FROM voca WHERE lesson_id = ( ? )", new String[]{"" + id});
            int vocaNum = c2.getCount();
            c2.close();
            // The cursor and database are closed on this path before returning, as they are on the
            // not-found path below.
            cursor.close();
            closeDB();

            return new LessonEntry(
                    id,
                    topicId,
                    Encryptor.decrypt(title),
                    Encryptor.decrypt(mean),
                    Encryptor.decrypt(token),
                    vocaNum,
                    order);
        }

        cursor.close();
        closeDB();
        return null;
    }

    /**
     * Returns null when no word has this id. Both paths close the cursor and the database.
     */
    public VocaEntry getVocaById(int id) {
        openDB();

        Cursor cursor = db.rawQuery("SELECT * FROM voca WHERE id = ( ? )", new String[]{"" + id});
        if (cursor.moveToFirst()) {
            String word = cursor.getString(cursor.getColumnIndex("word"));
            String mean = cursor.getString(cursor.getColumnIndex(language));
            String romaji = cursor.getString(cursor.getColumnIndex("romaji"));
            String hiragana = cursor.getString(cursor.getColumnIndex("hiragana"));
            int lessonId = cursor.getInt(cursor.getColumnIndex("lesson_id"));

            VocaEntry entry = new VocaEntry();
            entry.id = id;
            entry.name = Encryptor.decrypt(word);
            entry.lesson = lessonId;
            entry.mean = Encryptor.decrypt(mean);
            entry.romanji = Encryptor.decrypt(romaji);
            entry.kana = Encryptor.decrypt(hiragana);

            cursor.close();
            closeDB();
            return entry;
        }

        cursor.close();
        closeDB();

        return null;
    }
}
