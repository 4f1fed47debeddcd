/*
 * Runs a lesson's test. Once the words load, ask puts a MultipleChoiceTestView for one word in the
 * frame, and that view calls answer back. answer scores the reply and, after a pause, asks about
 * the next word or ends the test. finishTest saves the percentage and whether lives remained, then
 * swaps the question frame for the results list.
 */
package com.cylerix.jvocaflashcard.activity.lesson;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylerix.jvocaflashcard.R;
import com.cylerix.jvocaflashcard.adapter.VocaTestResultAdapter;
import com.cylerix.jvocaflashcard.asynctask.DatabaseRequestAsyncTask;
import com.cylerix.jvocaflashcard.config.Def;
import com.cylerix.jvocaflashcard.entry.LessonEntry;
import com.cylerix.jvocaflashcard.entry.VocaEntry;
import com.cylerix.jvocaflashcard.listener.TestListener;
import com.cylerix.jvocaflashcard.realm.LessonRealmEntry;
import com.cylerix.jvocaflashcard.util.FileUtils;
import com.cylerix.jvocaflashcard.view.MultipleChoiceTestView;
import com.cylerix.jvocaflashcard.widget.HeartContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * The multiple-choice test of a lesson (extra "lesson"): one question per word, a wrong answer
 * costs a life; at the end, or with no life left, the results, saved for the lesson.
 */
public class TestActivity extends AppCompatActivity implements TestListener {
    private LessonEntry lesson;
    private List<VocaEntry> vocas;
    private int current;
    /**
     * Lives left; the test stops early once this reaches zero.
     */
    private int life = Def.DEFAULT_LIFE_NUM;
    private int correctCount;
    private HeartContainer hearts;
    private ViewGroup flTest;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        lesson = (LessonEntry) getIntent().getSerializableExtra("lesson");
        setTitle(lesson.title);
        hearts = findViewById(R.id.hearts);
        flTest = findViewById(R.id.fl_test);
        DatabaseRequestAsyncTask task = new DatabaseRequestAsyncTask(this, new Handler(msg -> {
            vocas = (List<VocaEntry>) msg.obj;
            ask(0);
            return true;
        }));
        task.setTask(DatabaseRequestAsyncTask.TASK_INIT_VOCA_LIST);
        task.setData(lesson.id);
        task.execute();
    }

    private void ask(int index) {
        current = index;
        // The list is built anew for each word, because the sound type depends on that word's
        // file.
        List<Integer> questionTypes = new ArrayList<>();
        // Types 1 to 5 are always offered.
        for (int type = 1; type <= 5; type++) questionTypes.add(type);
        // A sound question needs the word's sound on disk.
        if (FileUtils.getSoundFile(this, vocas.get(index).id).exists()) questionTypes.add(6);
        flTest.removeAllViews();
        flTest.addView(new MultipleChoiceTestView(this, index, lesson, vocas, questionTypes, this));
        ((TextView) findViewById(R.id.tv_score)).setText(getString(R.string.title_score, index + 1, vocas.size()));
    }

    @Override
    public void answer(VocaEntry correct, boolean isCorrect) {
        // The result is appended to the word passed as correct, so that word's list grows by one
        // per answer.
        correct.answerResults.add(isCorrect);
        if (isCorrect) {
            correctCount++;
        } else {
            life--;
            hearts.setLife(life);
        }
        // The next step waits three animation durations, and the test continues only while lives
        // remain and words are left.
        flTest.postDelayed(() -> {
            if (life > 0 && current + 1 < vocas.size()) {
                ask(current + 1);
            } else {
                finishTest();
            }
        }, Def.ANIMATION_DURATION * 3);
    }

    private void finishTest() {
        // The score counts against all words, even if the test ended early: 2 right of 20 gives
        // 10, and 7 right of 9 gives 77 after integer division.
        int percent = correctCount * 100 / vocas.size();
        // life > 0 records whether any life remained at the end.
        LessonRealmEntry.tested(this, lesson.topicId, lesson.id, percent, life > 0);
        flTest.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_score)).setText(percent + "%");
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The results replace the hidden question frame on the same screen.
        rv.setAdapter(new VocaTestResultAdapter(this, vocas, lesson));
        rv.setVisibility(View.VISIBLE);
    }

    @Override
    public void playSound(VocaEntry voca) {
        FileUtils.playSound(this, voca.id);
    }
}
