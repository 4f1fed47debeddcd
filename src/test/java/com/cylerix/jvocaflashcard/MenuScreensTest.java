/*
 * Opens screens from MainActivity's options menu and checks them: the favourites list and how
 * unstarring shrinks it, the topic card screen, the language choice, and the kana and romaji
 * display flags. fromMenu returns the intent the menu item started. Each test then builds the
 * target activity from that intent, so it sees the extras the app passes.
 */
package com.cylerix.jvocaflashcard;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cylerix.jporolibs.util.PrefUtil;
import com.cylerix.jvocaflashcard.activity.FavoriteActivity;
import com.cylerix.jvocaflashcard.activity.MainActivity;
import com.cylerix.jvocaflashcard.activity.PurchaseActivity;
import com.cylerix.jvocaflashcard.activity.TopicDetailActivity;
import com.cylerix.jvocaflashcard.config.Def;
import com.cylerix.jvocaflashcard.controller.LanguageController;
import com.cylerix.jvocaflashcard.entry.Language;
import com.cylerix.jvocaflashcard.entry.TopicEntry;
import com.cylerix.jvocaflashcard.realm.VocaRealmEntry;
import com.cylerix.jvocaflashcard.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuScreensTest extends RoboTest {

    /**
     * Asserts that the click was handled; item 1 leads to favourites and item 2 to the topic cards
     * in the tests below.
     */
    private Intent fromMenu(int item) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shadowOf(main).clickMenuItem(item));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void unstarringFavouritesRemovesThemUntilTheListSaysItIsEmpty() {
        VocaRealmEntry.favorited(app, 12, 3, true);
        VocaRealmEntry.favorited(app, 2, 1, true);
        // Two words are starred and one is saved unstarred, so the list shows two rows, in the
        // order asserted below.
        VocaRealmEntry.favorited(app, 7, 2, false);
        Intent intent = fromMenu(1);
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
        RecyclerView rv = favorites.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("蜜柑", text(row(rv, 0), R.id.tv_word));
        assertEquals("猫", text(row(rv, 1), R.id.tv_word));
        assertEquals(View.GONE, favorites.findViewById(R.id.tv_empty).getVisibility());

        // The first row's view is kept so that the same view can be tapped a second time while its
        // removal is under way.
        View leaving = row(rv, 0);
        idle();
        leaving.findViewById(R.id.iv_favorite).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // re-enables clicks, before the next frame
        leaving.findViewById(R.id.iv_favorite).performClick(); // a second tap while the row leaves
        idle();
        // The second tap on the leaving row removes nothing more: one row remains and the empty
        // label stays hidden.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, favorites.findViewById(R.id.tv_empty).getVisibility());
        row(rv, 0).findViewById(R.id.iv_favorite).performClick();
        // Removing the last row shows the empty label and leaves no favourite ids stored.
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.tv_empty).getVisibility());
        assertTrue(VocaRealmEntry.favoritedIds(app).isEmpty());
    }

    @Test
    public void topicCardsShowTheirCoverAndOpenTheirTopic() {
        Intent intent = fromMenu(2);
        // Menu item 2 opens PurchaseActivity; its adapter is set asynchronously, hence the
        // waitFor.
        PurchaseActivity cards = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        RecyclerView rv = cards.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter() != null);
        View animals = row(rv, 1);
        assertEquals("Animals", text(animals, R.id.tv_mean));
        assertEquals("動物", text(animals, R.id.tv_topic));
        // Row 1 is Animals, and its cover comes from the bundled animals_cover drawable. Tapping
        // its card opens TopicDetailActivity with topic id 1 in the 'topic' extra, and nothing
        // counts as purchased.
        assertEquals(R.drawable.animals_cover, shadowOf(((android.widget.ImageView) animals.findViewById(R.id.iv_cover)).getDrawable()).getCreatedFromResId());
        animals.findViewById(R.id.cdv).performClick();
        Intent opened = shadowOf(cards).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, ((TopicEntry) opened.getSerializableExtra("topic")).id);
        assertFalse(com.cylerix.jporolibs.util.AppUtils.Companion.isPurchased(app));
    }

    @Test
    public void thePickedLanguageGivesTheMeaningsAndSurvivesARestart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Language menu ids are 100 plus the enum ordinal. Choosing Vietnamese reloads the list
        // with Vietnamese meanings, and LanguageController.get then reports it.
        shadowOf(main).clickMenuItem(100 + Language.Vietnamese.ordinal());
        RecyclerView rv = main.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter() != null && "đồ ăn".equals(text(row(rv, 0), R.id.tv_mean)));
        assertEquals(Language.Vietnamese, LanguageController.get(app));

        // init reads the stored code: 'vi' is known, so init returns true and sets the app's
        // locale. The unknown 'xx' makes it return false, and get falls back to English.
        PrefUtil.Companion.save(app, Def.PREF_NAME_LANGUAGE, "vi");
        assertTrue(LanguageController.init(app));
        assertEquals("vi", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        PrefUtil.Companion.save(app, Def.PREF_NAME_LANGUAGE, "xx");
        assertFalse(LanguageController.init(app));
        assertEquals(Language.English, LanguageController.get(app));
    }

    @Test
    public void kanaAndRomajiShowUnlessTurnedOff() {
        // On cleared preferences both flags default to shown; saving false under the romaji key
        // turns romaji off.
        assertTrue(AppUtils.isShowHiragana(app) && AppUtils.isShowRomaji(app));
        PrefUtil.Companion.save(app, Def.PREF_NAME_ISHOW_ROMANJI, false);
        assertFalse(AppUtils.isShowRomaji(app));
    }
}
