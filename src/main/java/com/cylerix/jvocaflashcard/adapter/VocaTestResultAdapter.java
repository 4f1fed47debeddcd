/*
 * Lists the words of a test with their results: each row shows the word's picture, its name,
 * romanji and meaning, and one correct or incorrect icon per recorded answer. The constructor
 * copies in only the words that have at least one answer, so the row count and positions refer to
 * this filtered list, not to the one passed in. Pictures come from a local file when one exists
 * and otherwise from the URL Config builds. In both cases the loading indicator is hidden once the
 * load finishes or fails.
 */
package com.cylerix.jvocaflashcard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.flexbox.FlexboxLayout;
import com.cylerix.jporolibs.GlideApp;
import com.cylerix.jvocaflashcard.R;
import com.cylerix.jvocaflashcard.entry.LessonEntry;
import com.cylerix.jvocaflashcard.entry.VocaEntry;
import com.cylerix.jvocaflashcard.util.Config;
import com.cylerix.jvocaflashcard.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class VocaTestResultAdapter extends RecyclerView.Adapter<VocaTestResultAdapter.ViewHolder> {
    private Context context;
    private List<VocaEntry> vocabularies;
    private LessonEntry lesson;

    public VocaTestResultAdapter(Context context, List<VocaEntry> vocabularies, LessonEntry lesson) {
        this.context = context;
        // A fresh list is built, so the caller's list is left unchanged. The passed list must not
        // be null, since the loop below iterates it directly.
        this.vocabularies = new ArrayList<>();

        for (VocaEntry voca: vocabularies) {
            // Words that were never answered are skipped: of three words whose answer lists have
            // sizes 2, 0 and null, only the first gets a row.
            if (voca.answerResults != null && voca.answerResults.size() > 0) {
                this.vocabularies.add(voca);
            }
        }

        this.lesson = lesson;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voca_test_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        VocaEntry voca = vocabularies.get(position);
        holder.voca = voca;

        // The local picture file, named by the word id, is used instead of the network whenever it
        // is present.
        if (!FileUtils.getImageFile(context, voca.id).exists()) {
            // The URL is built from the word id, so an id of 42 asks Config for 42.png; if the
            // load fails, the no-connection drawable is shown instead.
            GlideApp
                    .with(context)
                    .load(Config.getImageUrl(context, voca.id + ".png"))
                    .error(R.drawable.ic_no_connection)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.pb.setVisibility(View.GONE);
                            // Returning false lets Glide go on to display the error drawable; the
                            // listener only hides the spinner.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.pb.setVisibility(View.GONE);
                            // Returning false here lets Glide place the loaded picture into the
                            // view as usual.
                            return false;
                        }
                    })
                    .into(holder.iv);
        } else {
            // The local file takes the same error drawable and spinner handling as the network
            // load above.
            GlideApp
                    .with(context)
                    .load(Uri.fromFile(FileUtils.getImageFile(context, voca.id)))
                    .error(R.drawable.ic_no_connection)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.pb.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.pb.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.iv);
        }

        holder.tvWord.setText(voca.name);
        holder.tvPhonetic.setText(voca.romanji);
        holder.tvMean.setText(voca.mean);
        // A recycled row still holds the icons of the word it showed before, so they are removed
        // before this word's icons are added.
        holder.flResult.removeAllViews();
        if (voca.answerResults != null) {
            // One icon per answer, in order: results true, false, true give correct, incorrect,
            // correct.
            for (Boolean result: voca.answerResults) {
                holder.flResult.addView(getResultIcon(result));
            }
        }
    }

    /**
     * Builds one square icon sized by height_icon_main_plus, with padding_margin_small on every
     * side so icons in the flex row are spaced apart.
     */
    private ImageView getResultIcon(boolean result) {
        ImageView iv = new ImageView(context);
        iv.setImageResource(result ? R.drawable.ic_correct : R.drawable.ic_incorrect);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                context.getResources().getDimensionPixelOffset(R.dimen.height_icon_main_plus),
                context.getResources().getDimensionPixelOffset(R.dimen.height_icon_main_plus)
        );
        params.setMargins(
                context.getResources().getDimensionPixelOffset(R.dimen.padding_margin_small),
                context.getResources().getDimensionPixelOffset(R.dimen.padding_margin_small),
                context.getResources().getDimensionPixelOffset(R.dimen.padding_margin_small),
                context.getResources().getDimensionPixelOffset(R.dimen.padding_margin_small)
        );

        iv.setLayoutParams(params);
        return iv;
    }

    @Override
    public int getItemCount() {
        return vocabularies != null ? vocabularies.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_word) TextView tvWord;
        @BindView(R.id.tv_phonetic) TextView tvPhonetic;
        @BindView(R.id.tv_mean) TextView tvMean;
        @BindView(R.id.iv) ImageView iv;
        @BindView(R.id.fl_result) FlexboxLayout flResult;
        @BindView(R.id.pb) View pb;
        VocaEntry voca;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
