/*
 * Displays a lesson's vocabulary rows in a RecyclerView, each showing the word, optional kana and
 * romaji, the meaning, an image loaded by the entry id with a progress indicator, a favorite icon
 * and a remembered marker. The displayed list is the caller's own list object and is edited in
 * place, while rVocabularies is a snapshot taken at construction from which filter rebuilds the
 * displayed list. Row taps toggle favorite or remembered state and save it through VocaRealmEntry,
 * play a sound through the handler, or open FlashCardActivity at the row's index. A static flag
 * limits the tutorial highlight to the first row bound in the process.
 */
package com.cylerix.jvocaflashcard.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cylerix.jporolibs.GlideApp;
import com.cylerix.jvocaflashcard.R;
import com.cylerix.jvocaflashcard.activity.lesson.FlashCardActivity;
import com.cylerix.jvocaflashcard.entry.LessonEntry;
import com.cylerix.jvocaflashcard.entry.VocaEntry;
import com.cylerix.jvocaflashcard.listener.RecycleViewListener;
import com.cylerix.jvocaflashcard.listener.VocabularyHandler;
import com.cylerix.jvocaflashcard.realm.VocaRealmEntry;
import com.cylerix.jvocaflashcard.util.AppUtils;
import com.cylerix.jvocaflashcard.util.Config;

import java.util.ArrayList;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class WordAdapter extends RecyclerView.Adapter<WordAdapter.ViewHolder> {

    /**
     * Used for image loading, settings checks, string lookups and starting activities; showcase
     * also casts it to Activity.
     */
    private Context context;
    private VocabularyHandler handler;
    /**
     * The same list object passed to the constructor, so removals in ivFavorite and clears in
     * filter and update also change the caller's list.
     */
    private List<VocaEntry> vocabularies;
    // full list, used to restore the items after filtering
    private List<VocaEntry> rVocabularies;
    /**
     * When non-null, tapping the favorite icon removes the row from the displayed list, and the
     * listener hears when the list becomes empty.
     */
    private RecycleViewListener listener;
    /**
     * When null, tapping a row does not open the flash cards.
     */
    private LessonEntry lesson;
    /**
     * The current filter mode; it starts true, matching the full list copied in the constructor.
     */
    private boolean isAll = true;
    /**
     * Static, so it is shared by every adapter instance: the tutorial is attempted at most once
     * per process.
     */
    private static boolean isShowCased = false;

    public WordAdapter(Context context, LessonEntry lessonEntry, List<VocaEntry> vocabularies, VocabularyHandler handler, RecycleViewListener listener) {
        this.context = context;
        this.vocabularies = vocabularies;
        this.rVocabularies = new ArrayList<>();
        // A separate copy, so only filter's clears and refills touch the displayed list; update
        // and favorite removals never reach this snapshot.
        this.rVocabularies.addAll(vocabularies);
        this.listener = listener;
        this.handler = handler;
        this.lesson = lessonEntry;
    }

    @NonNull
    @Override
    public WordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_word, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull WordAdapter.ViewHolder holder, int position) {
        VocaEntry vocabulary = vocabularies.get(position);
        holder.voca = vocabulary;

        // Holders are recycled, so text and sizes are reset before each bind to avoid showing a
        // previous entry's values.
        holder.tvWord.setText("");
        holder.tvMean.setText("");
        holder.tvKana.setText("");
        holder.tvRomaji.setText("");

        holder.tvWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        holder.tvMean.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        holder.tvKana.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        holder.tvRomaji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        try {
            // The progress view is shown before the load starts and hidden by the listener on
            // success or failure; returning false lets Glide still put the image or the error
            // drawable into iv.
            holder.pb.setVisibility(View.VISIBLE);
            // The image name is the entry id plus ".png"; for example, id 42 gives "42.png", which
            // Config.getImageUrl turns into the URL.
            GlideApp.with(context)
                    .load(Config.getImageUrl(context, vocabulary.id + ".png"))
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
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.tvWord.setText(vocabulary.name);
        // Kana appears only when it is non-empty and the setting is on; romaji depends on the
        // setting alone and is shown even when empty.
        if (!TextUtils.isEmpty(vocabulary.kana) && AppUtils.isShowHiragana(context)) {
            holder.tvKana.setText(vocabulary.kana);
            holder.tvKana.setVisibility(View.VISIBLE);
        } else {
            holder.tvKana.setVisibility(View.GONE);
        }

        if (AppUtils.isShowRomaji(context)) {
            holder.tvRomaji.setVisibility(View.VISIBLE);
            holder.tvRomaji.setText(vocabulary.romanji);
        } else {
            holder.tvRomaji.setVisibility(View.GONE);
        }

        holder.tvMean.setText(vocabulary.mean);
        // Both start invisible; setupFavorite then always makes the icon visible, and
        // setupRemember shows the marker or removes it with GONE.
        holder.ivFavorite.setVisibility(View.INVISIBLE);
        holder.lnRememberd.setVisibility(View.INVISIBLE);
        setupFavorite(holder.voca.isFavorited, holder.ivFavorite);
        setupRemember(holder.voca.isRemembered, holder.lnRememberd);

        if (!isShowCased) {
            isShowCased = true;
            showcase(holder.itemView);
        }

    }

    private void showcase(View v) {
        try {
            ShowcaseConfig config = new ShowcaseConfig();
            config.setDelay(0);
            // If context is not an Activity, the cast throws; the catch logs it and no tutorial
            // appears.
            MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(((Activity) context), "SHOWCASE_2");
            sequence.setConfig(config);

            sequence.addSequenceItem(v, context.getString(R.string.text_tutorial_5), context.getString(R.string.text_got_it));
            sequence.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when the list is null.
        return vocabularies != null ? vocabularies.size() : 0;
    }

    /**
     * An inner class, so its handlers reach the adapter's list, listener, handler and lesson
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        ImageView iv;

        @BindView(R.id.iv_favorite)
        ImageView ivFavorite;

        @BindView(R.id.tv_word)
        TextView tvWord;
        @BindView(R.id.tv_kana)
        TextView tvKana;
        @BindView(R.id.tv_romaji)
        TextView tvRomaji;
        @BindView(R.id.tv_mean)
        TextView tvMean;

        @BindView(R.id.pb)
        View pb;

        @BindView(R.id.ln_remembered)
        View lnRememberd;

        /**
         * Set on each bind; every handler acts on whatever entry was bound last.
         */
        VocaEntry voca;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.iv_favorite)
        void ivFavorite() {
            // The new favorite state is saved at once. When a listener is present, the row is also
            // dropped from the visible list, and an empty list is reported through
            // listener.empty(). A tap on a row that is already leaving is ignored.
            if (listener != null && !vocabularies.contains(voca)) return;
            voca.isFavorited = !voca.isFavorited;
            setupFavorite(voca.isFavorited, ivFavorite);
            VocaRealmEntry.favorited(context, voca.id, voca.lesson, voca.isFavorited);
            if (listener != null) {
                // The index is looked up at tap time; removing it shifts the later rows up by one.
                // For example, removing index 3 of 5 leaves 4 rows.
                int pos = vocabularies.indexOf(voca);
                vocabularies.remove(pos);
                notifyItemRemoved(pos);
                if (vocabularies.isEmpty()) {
                    listener.empty();
                }
            }
        }

        @OnClick(R.id.iv_sound)
        void itemClicked() {
            handler.sound(voca);
        }

        @OnClick(R.id.cdv)
        void detail() {
            // Without a lesson there is nothing to open.
            if (lesson == null) {
                return;
            }
            Intent i = new Intent(context, FlashCardActivity.class);
            i.putExtra("lesson", lesson);
            // This index is into the displayed list, which may be filtered, not into the full
            // snapshot.
            i.putExtra("cur", vocabularies.indexOf(voca));
            context.startActivity(i);
        }

        @OnLongClick(R.id.cdv)
        boolean itemLongClicked() {
            // The row stays in place even in the not-all mode; it drops out only at the next
            // filter rebuild.
            voca.isRemembered = !voca.isRemembered;
            setupRemember(voca.isRemembered, lnRememberd);
            VocaRealmEntry.remembered(context, voca.id, voca.lesson, voca.isRemembered);
            return true;
        }

    }

    private void setupFavorite(boolean isFavorited, ImageView iv) {
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(isFavorited ? R.drawable.ic_favorite_active : R.drawable.ic_favorite);
    }

    private void setupRemember(boolean isRemembered, View v) {
        // Uses GONE rather than INVISIBLE, so a row that is not remembered takes no space for the
        // marker.
        v.setVisibility(isRemembered ? View.VISIBLE : View.GONE);
    }

    public void filter(boolean isAll) {
        // Calling with the current mode does nothing; for example, filter(false) twice rebuilds
        // only once.
        if (isAll != this.isAll) {
            this.isAll = isAll;
            if (isAll) {
                this.vocabularies.clear();
                this.vocabularies.addAll(rVocabularies);
            } else {
                this.vocabularies.clear();
                for (VocaEntry entry : rVocabularies) {
                    // Reads each entry's current isRemembered value; the snapshot holds the same
                    // entry objects, so long-press toggles count here.
                    if (!entry.isRemembered)
                        this.vocabularies.add(entry);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void update(List<VocaEntry> data) {
        // Creates a list if none exists, so the following clear and addAll have a target.
        if (this.vocabularies == null) {
            this.vocabularies = new ArrayList<>();
        }
        this.vocabularies.clear();
        // Only the displayed list changes; rVocabularies and isAll stay as they were, so a later
        // filter change rebuilds from the constructor snapshot.
        this.vocabularies.addAll(data);

        notifyDataSetChanged();
    }

}
