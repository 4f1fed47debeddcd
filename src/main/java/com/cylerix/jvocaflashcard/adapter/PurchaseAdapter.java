/*
 * Shows a list of topics as purchase cards, each with a cover picture, the capitalized topic
 * meaning and its title, and opens the topic's detail screen when a card is tapped. The adapter
 * keeps the context and the list it was given. onBindViewHolder stores the bound position in the
 * holder. The holder's click handler later uses that position to look the same topic up again and
 * passes it to TopicDetailActivity as the "topic" extra.
 */
package com.cylerix.jvocaflashcard.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.jvocaflashcard.R;
import com.cylerix.jvocaflashcard.activity.TopicDetailActivity;
import com.cylerix.jvocaflashcard.entry.TopicEntry;
import com.cylerix.jvocaflashcard.util.StringUtils;

import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.ViewHolder> {
    private Context context;
    private List<TopicEntry> topics;

    public PurchaseAdapter(Context context, List<TopicEntry> topics) {
        this.context = context;
        this.topics = topics;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click handler reads this position later, so it must be refreshed on every bind of a
        // recycled holder.
        holder.position = position;
        TopicEntry topic = topics.get(position);

        // The cover is found by resource name rather than by id: a topic whose mean is "food"
        // loads the drawable named food_cover from this app's package.
        holder.ivCover.setImageResource(
                context.getResources().getIdentifier(
                topic.mean + "_cover", "drawable", context.getPackageName())
        );

        holder.tvMean.setText(StringUtils.capitalize(topic.mean));
        holder.tvTopic.setText(topic.title);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of throwing.
        return topics != null ? topics.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover) ImageView ivCover;
        @BindView(R.id.tv_mean) TextView tvMean;
        @BindView(R.id.tv_topic) TextView tvTopic;
        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Bound to the card view, not the cover, so a tap anywhere on the card opens the topic.
         */
        @OnClick(R.id.cdv)
        void click () {
            Intent intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtra("topic", topics.get(position));
            context.startActivity(intent);
        }
    }
}
