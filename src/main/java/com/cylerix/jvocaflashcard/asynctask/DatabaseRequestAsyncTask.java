/*
 * Runs one MainDatabase query on a background thread and hands the result to a Handler as the obj
 * of a Message. Callers build the task with a Context and a Handler, can call setTask and setData,
 * and then call execute. The task code picks the query in doInBackground. The id-taking queries
 * read their id from data. The result reaches the Handler on the main thread in onPostExecute.
 */
package com.cylerix.jvocaflashcard.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.cylerix.jvocaflashcard.database.MainDatabase;

public class DatabaseRequestAsyncTask extends AsyncTask<Void, Void, Object> {

    private Context context;
    private int task;
    private Handler handler;
    /**
     * Argument for the id-taking tasks (VOCA_LIST, LESSONS_BY_TOPIC, DOWNLOAD_LIST,
     * DOWNLOAD_PERCENT). It must hold an Integer: null fails on unboxing and any other type fails
     * the cast.
     */
    private Object data;

    // Task define
    public static final int TASK_INIT_TOPIC_LIST = 1;
    public static final int TASK_INIT_VOCA_LIST = 2;
    public static final int TASK_INIT_RANDOM_NEWS_WORDS = 3;
    public static final int TASK_INIT_LESSONS_BY_TOPIC = 4;
    /**
     * Runs the same getTopics query as TASK_INIT_TOPIC_LIST. The Message carries no task code, so
     * the Handler gets an identical result.
     */
    public static final int TASK_INIT_TOPIC_LIST_WITH_DOWNLOAD = 5;
    public static final int TASK_INIT_DOWNLOAD_LIST = 6;
    public static final int TASK_INIT_DOWNLOAD_PERCENT = 7;


    public DatabaseRequestAsyncTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

        // Without a call to setTask, execute loads the topic list.
        task = TASK_INIT_TOPIC_LIST;
    }

    /**
     * Must be called before execute, because doInBackground reads the field on the worker thread.
     */
    public void setTask(int task) {
        this.task = task;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();


    }

    @Override
    protected void onPostExecute(Object o) {

        // With no Handler the result is dropped. The message's what stays 0, so a Handler can tell
        // results apart only by the type of obj.
        if (handler != null) {
            Message msg = Message.obtain();
            msg.obj = o;
            handler.sendMessage(msg);
        }
    }



    public void setData(Object data) {
        this.data = data;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        // Builds a new helper for each run, so it reads the language preference at that moment.
        // Each query opens and closes the database by itself.
        MainDatabase mainDatabase = new MainDatabase(context);
        switch (task) {
            case TASK_INIT_TOPIC_LIST:
                return mainDatabase.getTopics();
            case TASK_INIT_VOCA_LIST:
                int lessonId = (Integer) data;
                return mainDatabase.getVocabularies(lessonId);
            case TASK_INIT_RANDOM_NEWS_WORDS:
                return mainDatabase.getNewWords();
            case TASK_INIT_LESSONS_BY_TOPIC:
                int topicId = (Integer) data;
                return mainDatabase.getLessonsByTopic(topicId);
            case TASK_INIT_TOPIC_LIST_WITH_DOWNLOAD:
                return mainDatabase.getTopics();
            case TASK_INIT_DOWNLOAD_LIST: {
                int id = (Integer) data;
                return mainDatabase.getDownloadList(id);
            }
            case TASK_INIT_DOWNLOAD_PERCENT: {
                int id = (Integer) data;
                return mainDatabase.getDownloadedPercent(id);
            }
            default:
                break;
        }

        // An unknown task code yields Boolean false, not null.
        return false;
    }
}
