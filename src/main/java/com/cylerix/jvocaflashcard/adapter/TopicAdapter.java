/*
 * Shows topics as cards with a cover picture, an icon, the topic meaning and title, and a progress
 * bar for completed challenges; tapping the cover opens TopicDetailActivity with the topic. Each
 * bind first resets the recycled holder, then starts two image loads through ImageUtils, each with
 * its own retry callback that may switch Config's endpoint. It also asks LessonRealmEntry for the
 * completed count, which comes back later through a Handler. Because these results arrive
 * asynchronously, the holder remembers its current topic, and late results for a topic it no
 * longer shows are dropped.
 */
package com.cylerix.jvocaflashcard.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cylerix.jvocaflashcard.R;
import com.cylerix.jvocaflashcard.activity.TopicDetailActivity;
import com.cylerix.jvocaflashcard.entry.TopicEntry;
import com.cylerix.jvocaflashcard.realm.LessonRealmEntry;
import com.cylerix.jvocaflashcard.util.Config;
import com.cylerix.jvocaflashcard.util.ImageUtils;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {
    private Context context;
    private List<TopicEntry> topics;

    public TopicAdapter(Context context, List<TopicEntry> topics) {
        this.context = context;
        this.topics = topics;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final TopicEntry topic = topics.get(position);
        // The holder keeps the topic both for the click handler and for the progress callback's
        // check below.
        holder.topic = topic;
        // A recycled holder may still show the previous topic's picture, text and text sizes, so
        // all of them are reset before the new loads start.
        holder.pb.setVisibility(View.VISIBLE);
        holder.ivCover.setImageDrawable(null);
        holder.tvMean.setText("");
        holder.tvTopic.setText("");
        holder.tvMean.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        holder.tvTopic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        ImageUtils.loadFromUrl(
                context,
                Config.getImageUrl(context, "topic_" + topic.id + ".png"),
                holder.ivCover,
                holder.pb,
                new ImageUtils.OnImageLoadFail() {
                    // Each callback counts its own failures, so the cover and the icon retry
                    // independently.
                    int errorCount = 0;
                    @Override
                    public String reUrl(String currentUrl) {
                        errorCount++;
                        // The first and second failures return a URL to try again; from the third
                        // failure on, null is returned instead of a URL.
                        if (errorCount >= 3) return null;

                        // The endpoint is switched only when the failed URL equals the one Config
                        // builds now; if Config already gives a different URL, that one is
                        // returned without switching again.
                        if (Config.getImageUrl(context, "topic_" + topic.id + ".png").equals(currentUrl)) {
                            Config.switchEndpoint();
                        }

                        return Config.getImageUrl(context, "topic_" + topic.id + ".png");
                    }
                }
        );

        // The icon load passes null for the loading indicator, so only the cover has a spinner.
        ImageUtils.loadFromUrl(
                context,
                Config.getImageUrl(context, "ic_" + topic.id + ".png"),
                holder.ivIcon,
                null,
                new ImageUtils.OnImageLoadFail() {
                    int errorCount = 0;
                    @Override
                    public String reUrl(String currentUrl) {
                        errorCount++;
                        if (errorCount >= 3) return null;

                        if (Config.getImageUrl(context, "ic_" + topic.id + ".png").equals(currentUrl)) {
                            Config.switchEndpoint();
                        }

                        return Config.getImageUrl(context, "ic_" + topic.id + ".png");
                    }
                }
        );

        holder.tvMean.setText(topic.mean);
        holder.tvTopic.setText(topic.title);
        // Hidden until the completed count for this topic arrives, so a value left over from the
        // previous topic is never seen.
        holder.progressBar.setVisibility(View.INVISIBLE);
        // The Handler is created on the binding thread, so handleMessage runs on that thread when
        // the count is sent back.
        LessonRealmEntry.challengeCompletedCount(context, topic.id, new Handler(new Handler.Callback() {
            // Captures the id this request was made for, because the holder may be rebound to
            // another topic before the answer comes.
            int cur = topic.id;
            @Override
            public boolean handleMessage(Message msg) {
                if (holder.topic.id == cur) {
                    long countCompleted = (long) msg.obj;
                    // Percentage of the topic's items completed, computed as a float before
                    // rounding: 3 completed out of a count of 12 gives 300 / 12 = 25.
                    float completePercent = (float) (countCompleted * 100) / holder.topic.count;
                    holder.progressBar.setProgress(Math.round(completePercent));
                    holder.progressBar.setVisibility(View.VISIBLE);
                }

                return false;
            }
        }));
    }

    @Override
    public int getItemCount() {
        return topics != null ? topics.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover) ImageView ivCover;
        @BindView(R.id.tv_mean) TextView tvMean;
        @BindView(R.id.tv_topic) TextView tvTopic;
        @BindView(R.id.progress) RoundCornerProgressBar progressBar;
        @BindView(R.id.iv_icon) ImageView ivIcon;
        @BindView(R.id.pb) View pb;
        TopicEntry topic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only the cover opens the detail screen; the rest of the card has no click handler here.
         */
        @OnClick(R.id.iv_cover)
        void click () {
            Intent intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtra("topic", topic);
            context.startActivity(intent);
        }

        @OnTouch(R.id.iv_cover)
        boolean clickImageEffect(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ImageView view = (ImageView) v;
                    if (view.getDrawable() != null) {
                        // Darkens the picture by drawing a partly transparent black over it while
                        // the finger is down.
                        view.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                    }
                    break;

                // Lifting the finger and a cancelled gesture both clear the filter, so the cover
                // does not stay dark once the touch ends.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                {
                    ImageView view2 = (ImageView) v;
                    if (view2.getDrawable() != null) {
                        view2.getDrawable().clearColorFilter();
                        view2.invalidate();
                    }
                    break;
                }
            }

            // Returning false leaves the event unconsumed, so the view's normal click handling
            // still runs and click is called.
            return false;
        }
    }
}
