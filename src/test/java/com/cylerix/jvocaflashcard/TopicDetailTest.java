/*
 * Exercises TopicDetailActivity for the animals topic: its word list, favourite stars and
 * remembered marks, lesson switching, and downloading the topic's image and sound files from
 * StubServer. Each test starts from open(), and words() waits because the list loads in the
 * background. Opening a second activity later in a test checks that the state the first one wrote
 * was stored.
 */
package com.cylerix.jvocaflashcard;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylerix.jvocaflashcard.activity.TopicDetailActivity;
import com.cylerix.jvocaflashcard.activity.lesson.FlashCardActivity;
import com.cylerix.jvocaflashcard.entry.LessonEntry;
import com.cylerix.jvocaflashcard.entry.TopicEntry;
import com.cylerix.jvocaflashcard.util.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TopicDetailTest extends RoboTest {
    /**
     * Sent as the Serializable 'topic' extra; id 1 selects the animals topic.
     */
    private static final TopicEntry ANIMALS = new TopicEntry(1, "動物", "animals", 2, 2);

    private TopicDetailActivity open() {
        Intent intent = new Intent(app, TopicDetailActivity.class).putExtra("topic", ANIMALS);
        return Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
    }

    private RecyclerView words(TopicDetailActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /**
     * Reads which drawable resource the star shows, telling ic_favorite from ic_favorite_active.
     */
    private static int starIcon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_favorite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void wordsOfTheFirstLessonKeepTheirStarAndOpenFlashCards() {
        TopicDetailActivity activity = open();
        RecyclerView rv = words(activity);
        // The first lesson holds five words, with 犬 first.
        assertEquals(5, rv.getAdapter().getItemCount());
        View dog = row(rv, 0);
        assertEquals("犬", text(dog, R.id.tv_word));
        assertEquals("いぬ", text(dog, R.id.tv_kana));
        assertEquals("inu", text(dog, R.id.tv_romaji));
        assertEquals("dog", text(dog, R.id.tv_mean));
        assertEquals(R.drawable.ic_favorite, starIcon(dog));
        dog.findViewById(R.id.iv_favorite).performClick();
        assertEquals(R.drawable.ic_favorite_active, starIcon(dog));

        // Lets any work posted by the star click run before the card is tapped.
        idle();
        View cat = row(rv, 1);
        cat.findViewById(R.id.cdv).performClick();
        Intent cards = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlashCardActivity.class.getName(), cards.getComponent().getClassName());
        // Tapping row 1 passes its position as 'cur', so the cards open on 猫, shown as '2 / 5'.
        assertEquals(1, cards.getIntExtra("cur", -1));
        FlashCardActivity flash = Robolectric.buildActivity(FlashCardActivity.class, cards).setup().get();
        waitFor(() -> text(flash.getWindow().getDecorView(), R.id.tv_word).equals("猫"));
        View card = flash.getWindow().getDecorView();
        assertEquals("ねこ", text(card, R.id.tv_kana));
        assertEquals("cat", text(card, R.id.tv_mean));
        assertEquals("2 / 5", text(card, R.id.tv_position));
        waitFor(() -> ((ImageView) card.findViewById(R.id.iv)).getDrawable() != null);
        // Next moves from 1 to 2 (鳥). Three taps on previous go 2, 1, 0, and the third leaves the
        // view on 犬, so previous stops at the first card.
        card.findViewById(R.id.btn_next).performClick();
        assertEquals("鳥", text(card, R.id.tv_word));
        card.findViewById(R.id.btn_previous).performClick();
        card.findViewById(R.id.btn_previous).performClick();
        card.findViewById(R.id.btn_previous).performClick();
        assertEquals("犬", text(card, R.id.tv_word));

        // A fresh activity still shows the dog's star as active, so the favourite was saved.
        assertEquals(R.drawable.ic_favorite_active, starIcon(row(words(open()), 0)));
    }

    @Test
    public void rememberedWordsCanBeHiddenAndStayRemembered() {
        TopicDetailActivity activity = open();
        RecyclerView rv = words(activity);
        View dog = row(rv, 0);
        assertEquals(View.GONE, dog.findViewById(R.id.ln_remembered).getVisibility());
        // A long press marks the word remembered and opens no flash cards.
        dog.findViewById(R.id.cdv).performLongClick();
        assertEquals(View.VISIBLE, dog.findViewById(R.id.ln_remembered).getVisibility());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        ((CheckBox) activity.findViewById(R.id.cb_not_remembered)).setChecked(true);
        // Checking cb_not_remembered hides remembered words, leaving 4 rows that start with 猫;
        // unchecking it brings back all 5.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("猫", text(row(rv, 0), R.id.tv_word));
        ((CheckBox) activity.findViewById(R.id.cb_not_remembered)).setChecked(false);
        assertEquals(5, rv.getAdapter().getItemCount());

        // A new activity still shows the mark, so it was stored.
        RecyclerView again = words(open());
        assertEquals(View.VISIBLE, row(again, 0).findViewById(R.id.ln_remembered).getVisibility());
    }

    @Test
    public void choosingAnotherLessonShowsItsWords() {
        TopicDetailActivity activity = open();
        words(activity);
        android.view.ViewGroup lessons = activity.findViewById(R.id.ln_lessons);
        // There are two lesson tabs; choosing the second, whose label starts with 野生動物, reloads
        // the list with 馬 first.
        assertEquals(2, lessons.getChildCount());
        assertTrue(((TextView) lessons.getChildAt(1)).getText().toString().startsWith("野生動物"));
        lessons.getChildAt(1).performClick();
        RecyclerView rv = activity.findViewById(R.id.rv);
        waitFor(() -> "馬".equals(text(row(rv, 0), R.id.tv_word)));
    }

    @Test
    public void downloadPutsTheTopicsFilesOnDisk() {
        TopicDetailActivity activity = open();
        TextView downloaded = activity.findViewById(R.id.tv_download);
        waitFor(() -> downloaded.getText().length() > 0);
        // Progress is shown per mille: 0‰ before the download and 1000‰ at the end, when the
        // button is hidden and the bar reaches 1000.
        assertEquals("Downloaded: 0‰", downloaded.getText().toString());
        activity.findViewById(R.id.btn_download).performClick();
        waitFor(() -> downloaded.getText().toString().equals("Downloaded: 1000‰"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_download).getVisibility());
        assertEquals(1000, ((android.widget.ProgressBar) activity.findViewById(R.id.pb_download)).getProgress());
        // Image and sound files for ids 1 to 10 must exist, and the image file for id 11 must not.
        for (int id = 1; id <= 10; id++) {
            assertTrue(FileUtils.getImageFile(app, id).exists());
            assertTrue(FileUtils.getSoundFile(app, id).exists());
        }
        assertFalse(FileUtils.getImageFile(app, 11).exists());
    }

    @Test
    public void aFailedDownloadIsReported() {
        // The server is stopped before the activity opens, so the download fails.
        server.stop();
        TopicDetailActivity activity = open();
        // Waits for the first status text so the activity's initial check has finished before the
        // click.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_download)).getText().length() > 0);
        activity.findViewById(R.id.btn_download).performClick();
        waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the button stays enabled and no image file is written.
        assertTrue(activity.findViewById(R.id.btn_download).isEnabled());
        assertFalse(FileUtils.getImageFile(app, 1).exists());
    }
}
