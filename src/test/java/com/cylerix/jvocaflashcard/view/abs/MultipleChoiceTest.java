/*
 * Robolectric tests of the multiple-choice test screen, driven through its views. play() launches
 * TestActivity with the PETS lesson. For each boolean it waits until a new TestView is the first
 * child of fl_test, clicks the card of the right or a wrong choice, then advances the clock and
 * runs pending work. The helpers card(), question() and heartsLeft() read state straight from the
 * view tree, so they depend on the layout ids used here. Two tests build MultipleChoiceTestView
 * directly with a recording TestListener and attach it to a window with shown() before touching
 * it.
 */
package com.cylerix.jvocaflashcard.view.abs;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cylerix.jvocaflashcard.R;
import com.cylerix.jvocaflashcard.RoboTest;
import com.cylerix.jvocaflashcard.activity.MainActivity;
import com.cylerix.jvocaflashcard.activity.lesson.TestActivity;
import com.cylerix.jvocaflashcard.database.MainDatabase;
import com.cylerix.jvocaflashcard.entry.LessonEntry;
import com.cylerix.jvocaflashcard.entry.VocaEntry;
import com.cylerix.jvocaflashcard.listener.TestListener;
import com.cylerix.jvocaflashcard.view.MultipleChoiceTestView;
import com.cylerix.jvocaflashcard.widget.HeartContainer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MultipleChoiceTest extends RoboTest {
    private static final LessonEntry PETS = new LessonEntry(1, 1, "ペット", "pets", "pets", 5, 1);
    /**
     * card() searches these rows in this order and takes the first visible one, so only one of
     * them is expected to be visible per question.
     */
    private static final int[] ANSWER_ROWS = {R.id.ln_answer_kanji, R.id.ln_answer_kanji2,
            R.id.ln_answer_text, R.id.ln_answer_text2, R.id.ln_answer_picture};

    /** The card of the right choice, or of a wrong one. */
    private static View card(TestView question, boolean right) {
        // Child i of the visible row is taken as the card of choices.get(i), so this order must
        // match the order of the cards in the layout.
        List<VocaEntry> choices = Arrays.asList(question.a, question.b, question.c, question.d);
        for (int row : ANSWER_ROWS) {
            ViewGroup cards = question.findViewById(row);
            if (cards.getVisibility() != View.VISIBLE) continue;
            for (int i = 0; i < 4; i++) {
                // Compares by identity: right=true picks the correct choice's card and right=false
                // the first other one; if mCorrect is question.c, true gives child 2 and false
                // gives child 0.
                if ((choices.get(i) == question.mCorrect) == right) return cards.getChildAt(i);
            }
        }
        // Reached only when none of ANSWER_ROWS is visible, which fails the calling test.
        throw new AssertionError("no answer shown");
    }

    /** On screen, as the test screen shows it (the click debouncing needs a window). */
    private static TestView shown(TestView question) {
        // The temporary activity only gives the view a window; the activity itself is not kept.
        Robolectric.buildActivity(android.app.Activity.class).setup().get().setContentView(question);
        return question;
    }

    private static TestView question(TestActivity activity) {
        // Null until TestActivity has put a question in the container, which play() waits on.
        ViewGroup container = activity.findViewById(R.id.fl_test);
        return (TestView) container.getChildAt(0);
    }

    private static int heartsLeft(TestActivity activity) {
        ViewGroup row = ((HeartContainer) activity.findViewById(R.id.hearts)).findViewById(R.id.ln_container);
        int left = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            ImageView heart = row.getChildAt(i).findViewById(R.id.iv);
            // A heart counts as left only when Robolectric recorded its drawable as created from
            // icon_heart_selected; the tests expect two wrong answers to leave 1 and three to
            // leave 0.
            if (shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.icon_heart_selected) left++;
        }
        return left;
    }

    private TestActivity play(boolean... answers) {
        // Each call starts a new TestActivity for PETS; only the activity of this run is returned
        // for assertions.
        Intent intent = new Intent(app, TestActivity.class).putExtra("lesson", PETS);
        TestActivity activity = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        TestView asked = null;
        for (boolean right : answers) {
            // Copied into a final local so the lambda can compare against the question answered in
            // the previous round.
            final TestView before = asked;
            // Waiting for a different view, not just a non-null one, keeps the loop from clicking
            // the already answered question again before the next one replaces it.
            waitFor(() -> question(activity) != null && question(activity) != before);
            asked = question(activity);
            card(asked, right).performClick();
            // Under Robolectric this advances the simulated clock by a second rather than
            // blocking, and idle() then runs the work that became due.
            SystemClock.sleep(1000);
            idle();
        }
        return activity;
    }

    @Test
    public void aLessonTestCostsLivesShowsResultsAndMovesTheTopicProgress() {
        // Two wrong answers out of three leave one heart.
        TestActivity activity = play(false, true, false);
        assertEquals(1, heartsLeft(activity));
        // This run's outcome is not asserted directly; only the topic progress check at the end
        // follows all three runs.
        play(true, true);
        // Three right answers of five: the score below is 3 / 5 = 60%, and the results list has
        // one row per answered question.
        activity = play(false, true, false, true, true);
        RecyclerView results = activity.findViewById(R.id.rv);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(5, results.getAdapter().getItemCount());
        assertEquals("60%", text(activity.getWindow().getDecorView(), R.id.tv_score));
        ViewGroup icons = row(results, 0).findViewById(R.id.fl_result);
        // The first question was answered wrong, and its result row holds a single icon.
        assertEquals(1, icons.getChildCount());

        RecyclerView topics = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.rv);
        // The topic list and the progress bar are waited for, since they are not ready right after
        // setup; the second row must read 50 after these runs.
        waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getItemCount() == 2);
        RoundCornerProgressBar progress = row(topics, 1).findViewById(R.id.progress);
        waitFor(() -> progress.getVisibility() == View.VISIBLE);
        assertEquals(50, Math.round(progress.getProgress()));
    }

    @Test
    public void noLifeLeftEndsTheTestUncompleted() {
        // Three wrong answers use up every heart, so the test ends after three questions instead
        // of five, with 3 result rows and 0%.
        TestActivity activity = play(false, false, false);
        assertEquals(0, heartsLeft(activity));
        RecyclerView results = activity.findViewById(R.id.rv);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(3, results.getAdapter().getItemCount());
        assertEquals("0%", text(activity.getWindow().getDecorView(), R.id.tv_score));
    }

    @Test
    public void eachQuestionAsksItsWordAmongFourChoicesInTwoDifferentForms() {
        List<VocaEntry> vocas = new MainDatabase(app).getVocabularies(1);
        List<Boolean> heard = new ArrayList<>();
        TestListener listener = new TestListener() {
            public void answer(VocaEntry correct, boolean isCorrect) {
                heard.add(isCorrect);
            }

            public void playSound(VocaEntry voca) {
            }
        };
        // The 40 rounds cycle the correct word through indexes 0 to 4. Even rounds allow question
        // types 1 to 6 and odd ones only 5, so round 3 must ask in type 5 and answer in one of 1
        // to 4.
        for (int i = 0; i < 40; i++) {
            List<Integer> types = i % 2 == 0 ? Arrays.asList(1, 2, 3, 4, 5, 6) : Arrays.asList(5);
            TestView question = new MultipleChoiceTestView(app, i % 5, PETS, vocas, types, listener);
            assertEquals(vocas.get(i % 5), question.mCorrect);
            // The four listed fields must be four different entries, one of them the correct word.
            assertEquals(4, new HashSet<>(Arrays.asList(question.a, question.b, question.c, question.d)).size());
            assertTrue(Arrays.asList(question.a, question.b, question.c, question.d).contains(question.mCorrect));
            assertTrue(types.contains(question.mQuestionContentType));
            assertTrue(question.mAnswerContentType >= 1 && question.mAnswerContentType <= 5);
            assertNotEquals(question.mQuestionContentType, question.mAnswerContentType);
        }

        // With only type 1 allowed, a wrong click is followed by a right one without advancing the
        // clock; heard must then hold just the first answer, false.
        TestView question = shown(new MultipleChoiceTestView(app, 0, PETS, vocas, Arrays.asList(1), listener));
        card(question, false).performClick();
        idle();
        card(question, true).performClick();
        assertEquals(Arrays.asList(false), heard);
    }

    @Test
    public void theSpeakerDarkensWhilePressedAndPlaysTheAskedWord() {
        List<VocaEntry> vocas = new MainDatabase(app).getVocabularies(1);
        List<VocaEntry> played = new ArrayList<>();
        TestListener listener = new TestListener() {
            public void answer(VocaEntry correct, boolean isCorrect) {
            }

            public void playSound(VocaEntry voca) {
                played.add(voca);
            }
        };
        // Question type 6 is the only one allowed, and the speaker must be visible for it.
        TestView question = shown(new MultipleChoiceTestView(app, 2, PETS, vocas, Arrays.asList(6), listener));
        ImageView speaker = question.findViewById(R.id.ln_speaker);
        assertEquals(View.VISIBLE, speaker.getVisibility());
        // The arguments are obtain(downTime, eventTime, action, x, y, metaState). A press at (1,1)
        // must darken the drawable with a color filter, and the release must remove it.
        speaker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNotNull(speaker.getDrawable().getColorFilter());
        speaker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertNull(speaker.getDrawable().getColorFilter());
        // After 600 ms of simulated time, the asked word vocas.get(2) must have been played twice.
        SystemClock.sleep(600);
        idle();
        assertEquals(Arrays.asList(vocas.get(2), vocas.get(2)), played);
    }
}
