/*
 * Shows a lesson's words one card at a time. The words load in the background, then show moves
 * between them on Previous and Next. Each card's picture comes from disk when the file exists, and
 * from the server otherwise.
 */
package com.cylerix.jvocaflashcard.activity.lesson;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylerix.jporolibs.GlideApp;
import com.cylerix.jvocaflashcard.R;
import com.cylerix.jvocaflashcard.asynctask.DatabaseRequestAsyncTask;
import com.cylerix.jvocaflashcard.entry.LessonEntry;
import com.cylerix.jvocaflashcard.entry.VocaEntry;
import com.cylerix.jvocaflashcard.util.Config;
import com.cylerix.jvocaflashcard.util.FileUtils;

import java.util.List;

/**
 * The words of a lesson (extra "lesson") one card at a time, from the word at extra "cur".
 */
public class FlashCardActivity extends AppCompatActivity {
    private List<VocaEntry> vocas;
    /**
     * Index of the card on screen; it starts at the extra cur (default 0) before the words arrive.
     */
    private int cur;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_card);
        LessonEntry lesson = (LessonEntry) getIntent().getSerializableExtra("lesson");
        setTitle(lesson.title);
        cur = getIntent().getIntExtra("cur", 0);
        findViewById(R.id.btn_previous).setOnClickListener(v -> show(cur - 1));
        findViewById(R.id.btn_next).setOnClickListener(v -> show(cur + 1));
        findViewById(R.id.iv_speaker).setOnClickListener(v -> FileUtils.playSound(this, vocas.get(cur).id));
        DatabaseRequestAsyncTask task = new DatabaseRequestAsyncTask(this, new Handler(msg -> {
            vocas = (List<VocaEntry>) msg.obj;
            show(cur);
            return true;
        }));
        task.setTask(DatabaseRequestAsyncTask.TASK_INIT_VOCA_LIST);
        task.setData(lesson.id);
        task.execute();
    }

    private void show(int index) {
        // Before the words arrive, and at either end of the list, the call does nothing, so
        // Previous on the first card and Next on the last are ignored.
        if (vocas == null || index < 0 || index >= vocas.size()) return;
        cur = index;
        VocaEntry voca = vocas.get(cur);
        ((TextView) findViewById(R.id.tv_position)).setText((cur + 1) + " / " + vocas.size());
        ((TextView) findViewById(R.id.tv_word)).setText(voca.name);
        ((TextView) findViewById(R.id.tv_kana)).setText(voca.kana);
        ((TextView) findViewById(R.id.tv_romaji)).setText(voca.romanji);
        ((TextView) findViewById(R.id.tv_mean)).setText(voca.mean);
        // A local file is loaded by its file URI; otherwise a word with id 42 requests 42.png from
        // the image URL.
        Object picture = FileUtils.getImageFile(this, voca.id).exists()
                ? Uri.fromFile(FileUtils.getImageFile(this, voca.id))
                : Config.getImageUrl(this, voca.id + ".png");
        // GlideApp is generated from PoroGlideModule. The loading icon shows while the picture
        // loads, and the no-connection icon shows on failure.
        GlideApp.with(this).load(picture).placeholder(R.drawable.ic_loading)
                .error(R.drawable.ic_no_connection).into((ImageView) findViewById(R.id.iv));
    }
}
