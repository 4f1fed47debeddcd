/*
 * Drives one topic's screen: the lessons, words, download share and download list each come from a
 * DatabaseRequestAsyncTask whose result arrives on a main-thread Handler. The lesson strip is
 * built once and opens its first lesson, and tapping a lesson reloads its words into a new
 * WordAdapter. The download button fetches one zip for the whole topic, then refreshes the on-disk
 * share and the current lesson's words. The lesson field is null until a lesson is chosen, and the
 * test button does nothing until then.
 */
package com.cylerix.jvocaflashcard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cylerix.jporolibs.restful.DownloadProgressListener;
import com.cylerix.jporolibs.restful.RestfulController;
import com.cylerix.jvocaflashcard.R;
import com.cylerix.jvocaflashcard.activity.lesson.TestActivity;
import com.cylerix.jvocaflashcard.adapter.WordAdapter;
import com.cylerix.jvocaflashcard.asynctask.DatabaseRequestAsyncTask;
import com.cylerix.jvocaflashcard.entry.DownloadEntry;
import com.cylerix.jvocaflashcard.entry.LessonEntry;
import com.cylerix.jvocaflashcard.entry.TopicEntry;
import com.cylerix.jvocaflashcard.entry.VocaEntry;
import com.cylerix.jvocaflashcard.listener.VocabularyHandler;
import com.cylerix.jvocaflashcard.realm.VocaRealmEntry;
import com.cylerix.jvocaflashcard.util.FileUtils;
import com.cylerix.jvocaflashcard.widget.TextViewCustomFont;

import java.util.List;

/**
 * A topic (extra "topic"): its lessons, the chosen lesson's words, the test of that lesson and
 * the download of the topic's pictures and sounds.
 */
public class TopicDetailActivity extends AppCompatActivity implements VocabularyHandler {
    private TopicEntry topic;
    private List<LessonEntry> lessons;
    /**
     * The lesson whose words are shown; it is set as soon as it is chosen, before its words
     * arrive.
     */
    private LessonEntry lesson;
    private WordAdapter adapter;
    private RecyclerView rv;
    private CheckBox cbNotRemembered;
    private ProgressBar pbDownload;
    private TextView tvDownload;
    private View btnDownload;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        topic = (TopicEntry) getIntent().getSerializableExtra("topic");
        setTitle(topic.title + " - " + topic.mean);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        cbNotRemembered = findViewById(R.id.cb_not_remembered);
        // The adapter is filtered with the inverse of the box. showLesson applies the same filter
        // to each new adapter, so the box's state survives a change of lesson.
        cbNotRemembered.setOnCheckedChangeListener((button, checked) -> {
            if (adapter != null) adapter.filter(!checked);
        });
        pbDownload = findViewById(R.id.pb_download);
        tvDownload = findViewById(R.id.tv_download);
        btnDownload = findViewById(R.id.btn_download);
        btnDownload.setOnClickListener(v -> download());
        findViewById(R.id.btn_test).setOnClickListener(v -> {
            if (lesson == null) return;
            startActivity(new Intent(this, TestActivity.class).putExtra("lesson", lesson));
        });

        request(DatabaseRequestAsyncTask.TASK_INIT_LESSONS_BY_TOPIC, topic.id, new Handler(msg -> {
            lessons = (List<LessonEntry>) msg.obj;
            LinearLayout lnLessons = findViewById(R.id.ln_lessons);
            for (final LessonEntry item : lessons) {
                TextView tv = new TextViewCustomFont(this, null);
                tv.setText(item.title + "\n" + item.mean);
                // Padding is in pixels, not dp.
                tv.setPadding(24, 12, 24, 12);
                tv.setOnClickListener(v -> showLesson(item));
                lnLessons.addView(tv);
            }
            // With no lessons, none is chosen, so the word list stays empty and the test button
            // does nothing.
            if (!lessons.isEmpty()) showLesson(lessons.get(0));
            return true;
        }));
        showDownloaded();
    }

    @SuppressWarnings("unchecked")
    private void showLesson(final LessonEntry chosen) {
        lesson = chosen;
        request(DatabaseRequestAsyncTask.TASK_INIT_VOCA_LIST, chosen.id, new Handler(msg -> {
            List<VocaEntry> vocas = (List<VocaEntry>) msg.obj;
            VocaRealmEntry.load(this, vocas);
            adapter = new WordAdapter(this, chosen, vocas, this, null);
            adapter.filter(!cbNotRemembered.isChecked());
            rv.setAdapter(adapter);
            return true;
        }));
    }

    /** Shows the per-mille of the topic's files on disk; -1 means all of them. */
    private void showDownloaded() {
        request(DatabaseRequestAsyncTask.TASK_INIT_DOWNLOAD_PERCENT, topic.id, new Handler(msg -> {
            int perMille = (Integer) msg.obj;
            // A per-mille of 250 shows a quarter-full bar and 250 in the text. A value of -1 shows
            // 1000 and hides the button, as there is nothing left to fetch.
            pbDownload.setProgress(perMille < 0 ? 1000 : perMille);
            tvDownload.setText(getString(R.string.title_downloaded, perMille < 0 ? 1000 : perMille));
            btnDownload.setVisibility(perMille < 0 ? View.GONE : View.VISIBLE);
            return true;
        }));
    }

    @SuppressWarnings("unchecked")
    private void download() {
        request(DatabaseRequestAsyncTask.TASK_INIT_DOWNLOAD_LIST, topic.id, new Handler(msg -> {
            boolean missing = false;
            for (DownloadEntry entry : (List<DownloadEntry>) msg.obj) {
                // A word counts as missing if its picture or its sound is not on disk; an empty
                // list means nothing is missing.
                missing |= !entry.isImage || !entry.isSound;
            }
            // When nothing is missing, no request is made and the button stays as it is.
            if (!missing) return true;
            btnDownload.setEnabled(false);
            // One archive per topic: topic 7 passes topic_7.zip and topic_7.
            String pack = "topic_" + topic.id;
            RestfulController.INSTANCE.downloadSound(this, pack + ".zip", pack, new DownloadProgressListener() {
                @Override
                public void update(long bytesRead, long contentLength, boolean done) {
                    // Uses the same per-mille scale as showDownloaded, so 3000 of 12000 bytes sets
                    // 250. An unknown length (-1) or a length of zero skips the update, which also
                    // avoids dividing by zero.
                    if (contentLength > 0) pbDownload.setProgress((int) (bytesRead * 1000 / contentLength));
                }
            }, new Handler(result -> {
                btnDownload.setEnabled(true);
                // A result with what 0 and no object is treated as a failure; the refresh below
                // runs either way.
                if (result.what == 0 && result.obj == null) {
                    Toast.makeText(this, R.string.alert_download_failed, Toast.LENGTH_SHORT).show();
                }
                showDownloaded();
                // The current lesson is reloaded so its word list is rebuilt after the download.
                if (lesson != null) showLesson(lesson);
                return true;
            }));
            return true;
        }));
    }

    private void request(int task, int data, Handler handler) {
        // A new task is made for each request, since an AsyncTask can execute only once.
        DatabaseRequestAsyncTask request = new DatabaseRequestAsyncTask(this, handler);
        request.setTask(task);
        request.setData(data);
        request.execute();
    }

    @Override
    public void sound(VocaEntry voca) {
        FileUtils.playSound(this, voca.id);
    }
}
