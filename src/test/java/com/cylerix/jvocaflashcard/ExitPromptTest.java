/*
 * Drives MainActivity's exit flow under Robolectric. Pressing back shows a rating dialog, and the
 * tests click its views by the library's ids. They then check whether the activity finishes and
 * what follows: a toast, a feedback post to StubServer, a store intent, or an app suggestion. The
 * steps inside one test depend on each other: two answers to the rating prompt come first, and
 * only then does a back press lead to the suggestion popup.
 */
package com.cylerix.jvocaflashcard;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.cylerix.jporolibs.entry.ApplicationEntry;
import com.cylerix.jporolibs.layout.SuggestPopupLayout;
import com.cylerix.jporolibs.suggestion.SuggestionController;
import com.cylerix.jporolibs.util.PrefUtil;
import com.cylerix.jvocaflashcard.activity.MainActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExitPromptTest extends RoboTest {

    /**
     * Builds and sets up a new MainActivity, presses back, then drains the main looper so the
     * dialog is showing before the caller looks it up.
     */
    private MainActivity back() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        idle();
        return activity;
    }

    /**
     * Robolectric keeps only the latest dialog created, so this returns the one from the most
     * recent back() and not one tied to a given activity.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Uses the id as name and description as well; the priority given here is the starting value
     * that showSuggest lowers in the third test.
     */
    private static ApplicationEntry app(String id, int priority) {
        ApplicationEntry entry = new ApplicationEntry();
        entry.setId(id);
        entry.setPriority(priority);
        entry.name = id;
        entry.description = id;
        entry.banner = "banner_study.png";
        return entry;
    }

    @Test
    public void withoutStarsTheRatingPromptStopsOrWaitsThenTheBestAppIsSuggested() {
        MainActivity later = back();
        // Submitting with no stars chosen counts as a later answer: the activity finishes and the
        // dialog closes.
        dialog().findViewById(com.cylerix.jporolibs.R.id.tvSubmit).performClick();
        assertTrue(later.isFinishing());
        assertFalse(dialog().isShowing());

        // After a later answer, a second back press shows the prompt again; this time tvNever is
        // chosen.
        MainActivity never = back();
        assertTrue(dialog().isShowing());
        dialog().findViewById(com.cylerix.jporolibs.R.id.tvNever).performClick();
        assertTrue(never.isFinishing());

        // With the rating answered never, the third back press leads to the suggestion popup,
        // which arrives asynchronously, so waitFor is used instead of idle.
        MainActivity suggested = back();
        waitFor(() -> dialog().isShowing() && dialog().findViewById(com.cylerix.jporolibs.R.id.tvTitle) != null);
        assertEquals("Kanji Study Cards", text(dialog().getWindow().getDecorView(), com.cylerix.jporolibs.R.id.tvTitle));
        ImageView banner = dialog().findViewById(com.cylerix.jporolibs.R.id.ivBanner);
        // The banner starts with the ic_loading drawable; waiting until it comes from another
        // resource ensures the image load finished before install is clicked.
        waitFor(() -> banner.getDrawable() != null && shadowOf(banner.getDrawable()).getCreatedFromResId() != R.drawable.ic_loading);
        dialog().findViewById(com.cylerix.jporolibs.R.id.cdrInstall).performClick();
        // Install opens the market URI of the suggested package, finishes the activity and closes
        // the dialog.
        assertEquals("market://details?id=com.example.kanjistudy", shadowOf(suggested).getNextStartedActivity().getDataString());
        assertTrue(suggested.isFinishing());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void oneToFourStarsSendFeedbackAndFiveOpenTheStore() {
        MainActivity activity = back();
        ((RatingBar) dialog().findViewById(com.cylerix.jporolibs.R.id.ratingView)).setRating(3);
        // Three stars open the feedback section.
        assertEquals(View.VISIBLE, dialog().findViewById(com.cylerix.jporolibs.R.id.expandableLayout).getVisibility());
        ((EditText) dialog().findViewById(com.cylerix.jporolibs.R.id.edtFeedback)).setText("More words please");
        dialog().findViewById(com.cylerix.jporolibs.R.id.tvSubmit).performClick();
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The feedback is posted in the background, so the test polls the form fields StubServer
        // recorded; info carries device details such as the MODEL line.
        waitFor(() -> server.feedbacks.size() == 1);
        Map<String, String> feedback = server.feedbacks.get(0);
        assertEquals("3", feedback.get("rating"));
        assertEquals("More words please", feedback.get("feedback"));
        assertEquals("com.cylerix.jvocaflashcard", feedback.get("package"));
        assertTrue(feedback.get("info").contains("MODEL: "));

        // Clearing preferences resets the stored prompt state, so the next activity shows the
        // rating prompt again.
        PrefUtil.Companion.getSharedPreferences(app).edit().clear().commit();
        activity = back();
        ((RatingBar) dialog().findViewById(com.cylerix.jporolibs.R.id.ratingView)).setRating(5);
        // Five stars open the second section instead, and submit opens this app's own store page.
        assertEquals(View.VISIBLE, dialog().findViewById(com.cylerix.jporolibs.R.id.expandableLayout2).getVisibility());
        dialog().findViewById(com.cylerix.jporolibs.R.id.tvSubmit).performClick();
        assertEquals("market://details?id=com.cylerix.jvocaflashcard", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theSuggestionSkipsNeverAndInstalledAppsAndDecaysWithShowings() {
        // Each showSuggest lowers what getPriority returns; three showings take often from 10 to
        // 3. That lets rare, at 6, win. The entry carrying this app's own package id loses despite
        // its priority of 100.
        ApplicationEntry often = app("com.example.often", 10);
        ApplicationEntry rare = app("com.example.rare", 6);
        ApplicationEntry self = app(app.getPackageName(), 100);
        for (int i = 0; i < 3; i++) often.showSuggest(app);
        assertEquals(3, often.getPriority(app));
        assertEquals(rare, SuggestionController.INSTANCE.choose(app, Arrays.asList(often, rare, self)));
        // Marking rare as never leaves often as the chosen entry.
        rare.neverApp(app);
        assertEquals(often, SuggestionController.INSTANCE.choose(app, Arrays.asList(often, rare, self)));
        // An entry read from JSON with no id, one with an empty id, a never entry and the app's
        // own entry leave nothing to choose, so choose returns null.
        ApplicationEntry noId = new Gson().fromJson("{\"priority\":50}", ApplicationEntry.class);
        assertNull(SuggestionController.INSTANCE.choose(app, Arrays.asList(rare, self, app("", 50), noId)));
    }

    @Test
    public void neverIsOfferedFromTheFifthShowing() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApplicationEntry entry = app("com.example.popup", 5);
        // Each pass builds a new popup for the same entry. The never option is hidden on showings
        // one to four and visible on the fifth, so the showing count is kept on the entry.
        for (int showing = 1; showing <= 5; showing++) {
            SuggestPopupLayout popup = new SuggestPopupLayout(activity, entry, false);
            assertEquals(showing == 5 ? View.VISIBLE : View.GONE, popup.findViewById(com.cylerix.jporolibs.R.id.vNever).getVisibility());
            if (showing == 5) popup.findViewById(com.cylerix.jporolibs.R.id.vNever).performClick();
        }
        assertTrue(entry.isNeverApp(app));
        // Choosing never in the popup marks the entry without finishing the host activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withNoAnswerFromTheServerTheAppJustCloses() {
        // With the server stopped and the rating already answered never, no suggestion can arrive,
        // and back must still end with the activity finishing.
        server.stop();
        PrefUtil.Companion.save(app, "_PREF_NAME_NERVER_RATING_", true);
        MainActivity activity = back();
        waitFor(activity::isFinishing);
    }
}
