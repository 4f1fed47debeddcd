/*
 * Lists the words the user starred. Their ids come from VocaRealmEntry, and each word is read from
 * the main database. VocaRealmEntry.load is then applied to the list, and a WordAdapter shows it
 * with this activity as its list listener and sound handler.
 */
package com.cylerix.jvocaflashcard.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cylerix.jvocaflashcard.R;
import com.cylerix.jvocaflashcard.adapter.WordAdapter;
import com.cylerix.jvocaflashcard.database.MainDatabase;
import com.cylerix.jvocaflashcard.entry.VocaEntry;
import com.cylerix.jvocaflashcard.listener.RecycleViewListener;
import com.cylerix.jvocaflashcard.listener.VocabularyHandler;
import com.cylerix.jvocaflashcard.realm.VocaRealmEntry;
import com.cylerix.jvocaflashcard.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite words; un-starring one removes it from the list.
 */
public class FavoriteActivity extends AppCompatActivity implements RecycleViewListener, VocabularyHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        MainDatabase database = new MainDatabase(this);
        List<VocaEntry> vocas = new ArrayList<>();
        for (int id : VocaRealmEntry.favoritedIds(this)) {
            VocaEntry voca = database.getVocaById(id);
            // Ids with no matching word in the database are skipped.
            if (voca != null) vocas.add(voca);
        }
        VocaRealmEntry.load(this, vocas);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The null second argument is where TopicDetailActivity passes the chosen lesson.
        rv.setAdapter(new WordAdapter(this, null, vocas, this, this));
        if (vocas.isEmpty()) empty();
    }

    @Override
    public void empty() {
        findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
    }

    @Override
    public void sound(VocaEntry voca) {
        FileUtils.playSound(this, voca.id);
    }
}
