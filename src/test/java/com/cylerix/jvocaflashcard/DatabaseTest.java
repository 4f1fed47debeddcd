/*
 * Checks MainDatabase and DatabaseRequestAsyncTask against the database file in the app dir. Extra
 * rows are written straight into that file with SQLiteDatabase, and empty picture and sound files
 * are created with FileUtils. request runs one task and waits through waitFor until its Handler
 * has received a message, then returns that message's obj. Expected values such as topic means and
 * word ids are those of the database in place when each test starts.
 */
package com.cylerix.jvocaflashcard;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.cylerix.jporolibs.util.AppUtils;
import com.cylerix.jvocaflashcard.asynctask.DatabaseRequestAsyncTask;
import com.cylerix.jvocaflashcard.database.MainDatabase;
import com.cylerix.jvocaflashcard.entry.DownloadEntry;
import com.cylerix.jvocaflashcard.entry.LessonEntry;
import com.cylerix.jvocaflashcard.entry.TopicEntry;
import com.cylerix.jvocaflashcard.entry.VocaEntry;
import com.cylerix.jvocaflashcard.util.FileUtils;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DatabaseTest extends RoboTest {

    /**
     * Each call opens its own read-write connection for a single statement and closes it again,
     * with args bound to the placeholders.
     */
    private void execute(String sql, Object... args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(AppUtils.Companion.getApplicationDir(app)
                + File.separator + App.DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL(sql, args);
        db.close();
    }

    /**
     * Returns the first obj the task's Handler receives; data goes through setData and is null for
     * tasks that take none.
     */
    private Object request(int task, Integer data) {
        List<Object> answer = new ArrayList<>();
        DatabaseRequestAsyncTask request = new DatabaseRequestAsyncTask(app, new Handler(Looper.getMainLooper(), msg -> answer.add(msg.obj)));
        request.setTask(task);
        request.setData(data);
        request.execute();
        waitFor(() -> !answer.isEmpty());
        return answer.get(0);
    }

    @Test
    public void topicsAndLessonsFollowTheirOrderAndOrderZeroHidesATopicAndPutsALessonLast() {
        execute("INSERT INTO topic VALUES (?, ?, ?, ?, ?)", 3, 0, "隠す", "hidden", "ẩn");
        execute("INSERT INTO topic VALUES (?, ?, ?, ?, ?)", 4, 3, "色", "colours", "màu");
        execute("INSERT INTO lesson VALUES (?, ?, ?, ?, ?, ?, ?)", 5, 2, 0, "野菜", "veg", "vegetables", "rau");
        List<TopicEntry> topics = new MainDatabase(app).getTopics();
        assertEquals(3, topics.size());
        assertEquals("food", topics.get(0).mean);
        assertEquals(3, topics.get(0).count);
        assertEquals("animals", topics.get(1).mean);
        assertEquals("colours", topics.get(2).mean);

        @SuppressWarnings("unchecked")
        List<LessonEntry> lessons = (List<LessonEntry>) request(DatabaseRequestAsyncTask.TASK_INIT_LESSONS_BY_TOPIC, 2);
        assertEquals("果物", lessons.get(0).title);
        assertEquals("飲み物", lessons.get(1).title);
        assertEquals("野菜", lessons.get(2).title);
        assertEquals(Integer.MAX_VALUE, lessons.get(2).order);
        assertEquals(5, lessons.get(0).count);
    }

    @Test
    public void lookupsByIdAndNewWordsAnswerFromTheSampleDatabase() {
        MainDatabase database = new MainDatabase(app);
        LessonEntry fruit = database.getLessonsById(3);
        assertEquals(2, fruit.topicId);
        assertEquals("fruit", fruit.mean);
        assertEquals("fruit", fruit.token);
        // An unknown id gives null for both lesson and word lookups.
        assertNull(database.getLessonsById(99));
        VocaEntry strawberry = database.getVocaById(13);
        assertEquals("苺", strawberry.name);
        assertEquals("いちご", strawberry.kana);
        assertEquals("ichigo", strawberry.romanji);
        assertEquals(3, strawberry.lesson);
        assertNull(database.getVocaById(99));

        @SuppressWarnings("unchecked")
        List<VocaEntry> words = (List<VocaEntry>) request(DatabaseRequestAsyncTask.TASK_INIT_RANDOM_NEWS_WORDS, null);
        assertEquals(5, words.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(i + 1, words.get(i).id);
            assertEquals(1, words.get(i).lesson);
            assertFalse(words.get(i).mean.isEmpty());
        }
        assertEquals(2, ((List<?>) request(DatabaseRequestAsyncTask.TASK_INIT_TOPIC_LIST_WITH_DOWNLOAD, null)).size());
        // An unknown task number, here 99, answers with Boolean false.
        assertEquals(false, request(99, null));
    }

    @Test
    public void downloadListAndPerMilleCountTheFilesOnDisk() throws Exception {
        assertEquals(0, request(DatabaseRequestAsyncTask.TASK_INIT_DOWNLOAD_PERCENT, 1));
        assertTrue(FileUtils.getImageFile(app, 1).createNewFile());
        assertTrue(FileUtils.getSoundFile(app, 1).createNewFile());
        assertTrue(FileUtils.getSoundFile(app, 7).createNewFile());
        // Lesson 1 has 10 words, so 20 files. With image 1, sound 1 and sound 7 present, 3 of the
        // 20 exist: 3 × 1000 / 20 = 150 per mille.
        assertEquals(150, request(DatabaseRequestAsyncTask.TASK_INIT_DOWNLOAD_PERCENT, 1));

        @SuppressWarnings("unchecked")
        List<DownloadEntry> entries = (List<DownloadEntry>) request(DatabaseRequestAsyncTask.TASK_INIT_DOWNLOAD_LIST, 1);
        assertEquals(10, entries.size());
        assertTrue(entries.get(0).isImage && entries.get(0).isSound);
        assertTrue(!entries.get(6).isImage && entries.get(6).isSound);
        assertTrue(!entries.get(1).isImage && !entries.get(1).isSound);

        for (int id = 1; id <= 10; id++) {
            // createNewFile's result is ignored here, since the files for words 1 and 7 already
            // exist.
            FileUtils.getImageFile(app, id).createNewFile();
            FileUtils.getSoundFile(app, id).createNewFile();
        }
        // Once all 20 files exist, the task answers -1 rather than 1000.
        assertEquals(-1, request(DatabaseRequestAsyncTask.TASK_INIT_DOWNLOAD_PERCENT, 1));
    }
}
