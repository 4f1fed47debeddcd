/*
 * The launcher lists the topics from a background database task, reloading them on every resume
 * and after a language change. The menu opens the favourites or the topic cards, or picks a
 * language, and Back is left to SuggestionController.
 */
package com.cylerix.jvocaflashcard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import com.cylerix.jporolibs.suggestion.SuggestionController;
import com.cylerix.jvocaflashcard.R;
import com.cylerix.jvocaflashcard.adapter.TopicAdapter;
import com.cylerix.jvocaflashcard.asynctask.DatabaseRequestAsyncTask;
import com.cylerix.jvocaflashcard.controller.LanguageController;
import com.cylerix.jvocaflashcard.entry.Language;
import com.cylerix.jvocaflashcard.entry.TopicEntry;

import java.util.List;

/**
 * The launcher: the topic list, with the favourites, the topic cards and the language in its menu.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Language items use ids from 100 up by enum ordinal (English 100, Vietnamese 101), apart from
     * the fixed items 1 and 2.
     */
    private static final int MENU_FAVORITES = 1;
    private static final int MENU_TOPICS = 2;
    private static final int MENU_LANGUAGE = 100;

    private RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        // Loading here rather than in onCreate refreshes the list whenever the user comes back
        // from another screen.
        super.onResume();
        loadTopics();
    }

    @SuppressWarnings("unchecked")
    private void loadTopics() {
        // The Handler is made on the main thread, so the result is applied there, and each load
        // swaps in a new adapter.
        DatabaseRequestAsyncTask task = new DatabaseRequestAsyncTask(this, new Handler(msg -> {
            rv.setAdapter(new TopicAdapter(this, (List<TopicEntry>) msg.obj));
            return true;
        }));
        task.setTask(DatabaseRequestAsyncTask.TASK_INIT_TOPIC_LIST);
        task.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_FAVORITES, 0, R.string.title_favorites);
        menu.add(0, MENU_TOPICS, 0, R.string.title_topics);
        SubMenu languages = menu.addSubMenu(R.string.title_language);
        for (Language language : Language.values()) {
            languages.add(0, MENU_LANGUAGE + language.ordinal(), 0, language.name());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == MENU_FAVORITES) {
            startActivity(new Intent(this, FavoriteActivity.class));
        } else if (id == MENU_TOPICS) {
            startActivity(new Intent(this, PurchaseActivity.class));
        } else if (id >= MENU_LANGUAGE && id < MENU_LANGUAGE + Language.values().length) {
            LanguageController.selected(this, Language.values()[id - MENU_LANGUAGE]);
            // Reloads so the list is rebuilt after the language change.
            loadTopics();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, because SuggestionController either shows the rating or suggestion
        // dialog or finishes the activity itself.
        SuggestionController.INSTANCE.onBackPressed(this);
    }
}
