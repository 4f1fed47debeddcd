/*
 * Shows the topics as cards. A background database task posts a topic list to a main-thread
 * Handler, which sets a PurchaseAdapter on the list.
 */
package com.cylerix.jvocaflashcard.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cylerix.jvocaflashcard.R;
import com.cylerix.jvocaflashcard.adapter.PurchaseAdapter;
import com.cylerix.jvocaflashcard.asynctask.DatabaseRequestAsyncTask;
import com.cylerix.jvocaflashcard.entry.TopicEntry;

import java.util.List;

/**
 * The topics as cards with their cover pictures; a card opens the topic.
 */
public class PurchaseActivity extends AppCompatActivity {
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        final RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // No task or data is set before execute, so the task runs whatever it does by default.
        new DatabaseRequestAsyncTask(this, new Handler(msg -> {
            rv.setAdapter(new PurchaseAdapter(this, (List<TopicEntry>) msg.obj));
            return true;
        })).execute();
    }
}
