/*
 * Checks the topic list on MainActivity: the order and text of the two topics, the cover and icon
 * images fetched over HTTP from the configured endpoints, the per-topic progress bars from stored
 * challenge results, and the retry on the other endpoint when one does not answer. startList waits
 * until exactly two topics are bound, since the adapter fills in the background.
 */
package com.cylerix.jvocaflashcard;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cylerix.jvocaflashcard.activity.MainActivity;
import com.cylerix.jvocaflashcard.activity.TopicDetailActivity;
import com.cylerix.jvocaflashcard.entry.TopicEntry;
import com.cylerix.jvocaflashcard.realm.LessonRealmEntry;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class TopicListTest extends RoboTest {

    private RecyclerView startList(MainActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        return rv;
    }

    @Test
    public void topicsShowInOrderWithServerPicturesAndOpenTheirDetail() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = startList(activity);
        View first = row(rv, 0);
        assertEquals("食べ物", text(first, R.id.tv_topic));
        assertEquals("food", text(first, R.id.tv_mean));
        assertEquals("動物", text(row(rv, 1), R.id.tv_topic));
        ImageView cover = first.findViewById(R.id.iv_cover);
        ImageView icon = first.findViewById(R.id.iv_icon);
        waitFor(() -> cover.getDrawable() != null && icon.getDrawable() != null);
        // The pb spinner is hidden once loading ends.
        waitFor(() -> first.findViewById(R.id.pb).getVisibility() == View.GONE);

        cover.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the first row's cover opens its detail screen with topic id 2.
        assertEquals(2, ((TopicEntry) next.getSerializableExtra("topic")).id);
    }

    @Test
    public void completedChallengesMoveTheTopicProgress() {
        // Two recorded challenge results give the first row a progress of 50, while the second row
        // stays at 0.
        LessonRealmEntry.tested(app, 2, 3, 80, true);
        LessonRealmEntry.tested(app, 2, 4, 20, false);
        RecyclerView rv = startList(Robolectric.buildActivity(MainActivity.class).setup().get());
        RoundCornerProgressBar progress = row(rv, 0).findViewById(R.id.progress);
        waitFor(() -> progress.getVisibility() == View.VISIBLE);
        assertEquals(50, Math.round(progress.getProgress()));
        RoundCornerProgressBar other = row(rv, 1).findViewById(R.id.progress);
        waitFor(() -> other.getVisibility() == View.VISIBLE);
        assertEquals(0, Math.round(other.getProgress()));
    }

    @Test
    public void aFailedPictureIsFetchedAgainFromTheOtherEndpoint() {
        // Whichever endpoint is current, only one of the two answers.
        pointAt("http://127.0.0.1:9", server.url());
        RecyclerView rv = startList(Robolectric.buildActivity(MainActivity.class).setup().get());
        ImageView cover = row(rv, 0).findViewById(R.id.iv_cover);
        waitFor(() -> cover.getDrawable() != null);
        // The second run swaps the endpoints; a cover loads both times, so a failed fetch goes on
        // to the endpoint that answers.
        pointAt(server.url(), "http://127.0.0.1:9");
        rv = startList(Robolectric.buildActivity(MainActivity.class).setup().get());
        ImageView again = row(rv, 1).findViewById(R.id.iv_cover);
        waitFor(() -> again.getDrawable() != null);
        assertNotNull(again.getDrawable());
    }

    @Test
    public void noServerLeavesThePictureEmptyAndHidesTheSpinner() {
        // With neither endpoint answering, the cover stays empty, yet the spinner is still hidden,
        // so a failed load also ends the loading state.
        pointAt("http://127.0.0.1:9", "http://127.0.0.1:9");
        RecyclerView rv = startList(Robolectric.buildActivity(MainActivity.class).setup().get());
        View first = row(rv, 0);
        waitFor(() -> first.findViewById(R.id.pb).getVisibility() == View.GONE);
        assertEquals(null, ((ImageView) first.findViewById(R.id.iv_cover)).getDrawable());
    }
}
