/*
 * Renders one multiple-choice vocabulary question and handles the learner's pick. The inherited
 * content type codes decide what is shown: 1 to 4 are text fields of an entry (name, kana,
 * romanji, meaning), 5 is its picture and 6, used only on the question side, is its sound. setup
 * fills the question area and one answer block from the correct entry and the four choices a to d.
 * answer maps the tapped card back to its choice, colours it, reports the result to the listener,
 * and may reveal the name and play the sound. The isAnswered flag makes only the first tap count.
 */
package com.cylerix.jvocaflashcard.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.cylerix.jporolibs.GlideApp;
import com.cylerix.jvocaflashcard.R;
import com.cylerix.jvocaflashcard.entry.LessonEntry;
import com.cylerix.jvocaflashcard.entry.VocaEntry;
import com.cylerix.jvocaflashcard.listener.TestListener;
import com.cylerix.jvocaflashcard.util.Config;
import com.cylerix.jvocaflashcard.util.FileUtils;
import com.cylerix.jvocaflashcard.view.abs.TestView;

import java.util.List;

public class MultipleChoiceTestView extends TestView {

    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_question_kanji)
    TextView tvQuestionKanji;
    @BindView(R.id.tv_question_text)
    TextView tvQuestionText;
    @BindView(R.id.ln_picture)
    View lnPicture;
    @BindView(R.id.ln_speaker)
    ImageView ivQuestionSound;
    @BindView(R.id.iv_question)
    ImageView ivQuestionPicture;
    @BindView(R.id.iv_a)
    ImageView ivA;
    @BindView(R.id.iv_b)
    ImageView ivB;
    @BindView(R.id.iv_c)
    ImageView ivC;
    @BindView(R.id.iv_d)
    ImageView ivD;
    @BindView(R.id.ln_answer_kanji)
    LinearLayout lnAnswerKanji;
    @BindView(R.id.ln_answer_kanji2)
    LinearLayout lnAnswerKanji2;
    @BindView(R.id.ln_answer_text)
    LinearLayout lnAnswerText;
    @BindView(R.id.ln_answer_text2)
    LinearLayout lnAnswerText2;
    @BindView(R.id.ln_answer_picture)
    LinearLayout lnAnswerPicture;
    @BindView(R.id.tv_kanji_a)
    TextView tvKanjiA;
    @BindView(R.id.tv_kanji_b)
    TextView tvKanjiB;
    @BindView(R.id.tv_kanji_c)
    TextView tvKanjiC;
    @BindView(R.id.tv_kanji_d)
    TextView tvKanjiD;
    @BindView(R.id.tv_text_a)
    TextView tvTextA;
    @BindView(R.id.tv_text_b)
    TextView tvTextB;
    @BindView(R.id.tv_text_c)
    TextView tvTextC;
    @BindView(R.id.tv_text_d)
    TextView tvTextD;
    @BindView(R.id.tv_kanji_a2)
    TextView tvKanjiA2;
    @BindView(R.id.tv_kanji_b2)
    TextView tvKanjiB2;
    @BindView(R.id.tv_kanji_c2)
    TextView tvKanjiC2;
    @BindView(R.id.tv_kanji_d2)
    TextView tvKanjiD2;
    @BindView(R.id.tv_text_a2)
    TextView tvTextA2;
    @BindView(R.id.tv_text_b2)
    TextView tvTextB2;
    @BindView(R.id.tv_text_c2)
    TextView tvTextC2;
    @BindView(R.id.tv_text_d2)
    TextView tvTextD2;

    /**
     * Set on the first tap in answer and never cleared in this class, so every later tap on any
     * card is ignored for the life of this view.
     */
    boolean isAnswered = false;

    public MultipleChoiceTestView(Context context, int deckId, LessonEntry lessonEntry, List<VocaEntry> mVocas,
                                  List<Integer> questionTypes, TestListener listener) {
        super(context, deckId, lessonEntry, mVocas, questionTypes, listener);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_multiple_choice_test;
    }

    /**
     * Each question type makes one question widget visible and each answer type makes one choice
     * block visible. The correct entry's name is loaded into tvAnswer here, so answer only has to
     * make it visible.
     */
    @Override
    protected void setup() {
        // A question type outside 1 to 6 matches no case and this code makes no question widget
        // visible. Type 6 only shows the speaker; the sound itself is played further down.
        switch (mQuestionContentType) {
            case 1:
            case 2:
                tvQuestionKanji.setVisibility(View.VISIBLE);
                tvQuestionKanji.setText(getContentText(mCorrect, mQuestionContentType));
                break;
            case 3:
            case 4:
                tvQuestionText.setVisibility(View.VISIBLE);
                tvQuestionText.setText(getContentText(mCorrect, mQuestionContentType));
                break;
            case 5:
                lnPicture.setVisibility(View.VISIBLE);
                showImage(mCorrect, ivQuestionPicture);
                break;
            case 6:
                ivQuestionSound.setVisibility(View.VISIBLE);
                break;
        }

        // Only answer types 1 to 5 have a case, so any other value makes no choice block visible.
        switch (mAnswerContentType) {
            case 1:
            case 2:
                showAnswerKanji(mAnswerContentType, mQuestionContentType);
                break;
            case 3:
            case 4:
                showAnswerText(mAnswerContentType, mQuestionContentType);
                break;
            case 5:
                showAnswerPicture();
                break;
        }

        // A sound question plays its sound automatically after 500 ms. Handler() binds to the
        // looper of the thread running setup, and the Runnable runs on that thread.
        if (mQuestionContentType == 6) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sound();
                }
            }, 500);
        }

        // The name is set now but is made visible only in answer, and only when neither side of
        // the question already shows it.
        tvAnswer.setText(mCorrect.name);
        invalidate();
    }

    /**
     * Writes the same field of a, b, c and d into the four text choices. A picture question (type
     * 5) uses the first text block; every other question type uses the "2" block.
     */
    private void showAnswerText(int answerContentType, int questionContentType) {
        if (questionContentType == 5) {
            lnAnswerText.setVisibility(View.VISIBLE);
            tvTextA.setText(getContentText(a, answerContentType));
            tvTextB.setText(getContentText(b, answerContentType));
            tvTextC.setText(getContentText(c, answerContentType));
            tvTextD.setText(getContentText(d, answerContentType));
        } else {
            lnAnswerText2.setVisibility(View.VISIBLE);
            tvTextA2.setText(getContentText(a, answerContentType));
            tvTextB2.setText(getContentText(b, answerContentType));
            tvTextC2.setText(getContentText(c, answerContentType));
            tvTextD2.setText(getContentText(d, answerContentType));
        }
    }

    /**
     * Same layout choice as showAnswerText: question type 5 picks the first block, all others the
     * "2" block.
     */
    private void showAnswerKanji(int answerContentType, int questionContentType) {
        if (questionContentType == 5) {
            lnAnswerKanji.setVisibility(View.VISIBLE);
            tvKanjiA.setText(getContentText(a, answerContentType));
            tvKanjiB.setText(getContentText(b, answerContentType));
            tvKanjiC.setText(getContentText(c, answerContentType));
            tvKanjiD.setText(getContentText(d, answerContentType));
        } else {
            lnAnswerKanji2.setVisibility(View.VISIBLE);
            tvKanjiA2.setText(getContentText(a, answerContentType));
            tvKanjiB2.setText(getContentText(b, answerContentType));
            tvKanjiC2.setText(getContentText(c, answerContentType));
            tvKanjiD2.setText(getContentText(d, answerContentType));
        }
    }

    private void showAnswerPicture() {
        lnAnswerPicture.setVisibility(View.VISIBLE);
        showImage(a, ivA);
        showImage(b, ivB);
        showImage(c, ivC);
        showImage(d, ivD);
    }

    /**
     * Maps type 1 to name, 2 to kana, 3 to romanji and 4 to meaning. Types 5, 6 or any other value
     * return an empty string, which clears the text widget. Example: type 3 returns entry.romanji.
     */
    private String getContentText(VocaEntry entry, int contentType) {
        switch (contentType) {
            case 1:
                return entry.name;
            case 2:
                return entry.kana;
            case 3:
                return entry.romanji;
            case 4:
                return entry.mean;
        }
        return "";
    }

    /**
     * Loads the image file stored locally for the entry id when it exists. Otherwise it loads
     * "<id>.png" from the URL that Config builds. In both cases Glide shows ic_loading while the
     * image loads and ic_no_connection if loading fails.
     */
    private void showImage(VocaEntry entry, ImageView view) {
        if (!FileUtils.getImageFile(mContext, entry.id).exists()) {
            GlideApp.with(mContext).load(Config.getImageUrl(mContext, entry.id + ".png"))
                    .error(R.drawable.ic_no_connection).placeholder(R.drawable.ic_loading).into(view);
        } else {
            GlideApp.with(mContext).load(Uri.fromFile(FileUtils.getImageFile(mContext, entry.id)))
                    .error(R.drawable.ic_no_connection).placeholder(R.drawable.ic_loading).into(view);
        }
    }

    /**
     * The twenty card ids, five per choice letter, all route here, and the switch below groups
     * them back to a, b, c or d.
     */
    @OnClick({R.id.cdv_kanji_a, R.id.cdv_kanji_b, R.id.cdv_kanji_c, R.id.cdv_kanji_d,
            R.id.cdv_picture_a, R.id.cdv_picture_b, R.id.cdv_picture_c, R.id.cdv_picture_d,
            R.id.cdv_text_a, R.id.cdv_text_b, R.id.cdv_text_c, R.id.cdv_text_d,
            R.id.cdv_kanji_a2, R.id.cdv_kanji_b2, R.id.cdv_kanji_c2, R.id.cdv_kanji_d2,
            R.id.cdv_text_a2, R.id.cdv_text_b2, R.id.cdv_text_c2, R.id.cdv_text_d2})
    void answer(CardView view) {
        // The flag is set before any other step. A second tap, even on a different card, returns
        // at once, so the listener hears of only one answer.
        if (isAnswered) return;
        isAnswered = true;
        VocaEntry answer = null;
        switch (view.getId()) {
            case R.id.cdv_kanji_a:
            case R.id.cdv_picture_a:
            case R.id.cdv_text_a:
            case R.id.cdv_kanji_a2:
            case R.id.cdv_text_a2:
                answer = a;
                break;
            case R.id.cdv_kanji_b:
            case R.id.cdv_picture_b:
            case R.id.cdv_text_b:
            case R.id.cdv_kanji_b2:
            case R.id.cdv_text_b2:
                answer = b;
                break;
            case R.id.cdv_kanji_c:
            case R.id.cdv_picture_c:
            case R.id.cdv_text_c:
            case R.id.cdv_kanji_c2:
            case R.id.cdv_text_c2:
                answer = c;
                break;
            case R.id.cdv_kanji_d:
            case R.id.cdv_picture_d:
            case R.id.cdv_text_d:
            case R.id.cdv_kanji_d2:
            case R.id.cdv_text_d2:
                answer = d;
                break;
        }
        // Compares the tapped choice with mCorrect using VocaEntry.equals. The tapped card turns
        // green on a match and red otherwise; no other card is recoloured, so a wrong pick does
        // not highlight the right one.
        boolean isCorrect = mCorrect.equals(answer);
        if (mAnswerContentType == 5) {
            view.setAlpha(0.5f);
        }
        view.setCardBackgroundColor(ContextCompat.getColor(mContext,
                isCorrect ? R.color.md_green_500 : R.color.md_red_500));
        mListener.answer(mCorrect, isCorrect);
        // Reveals the name only when it is not already on screen, since type 1 is the name itself.
        // Example: question type 4 (meaning) with answer type 3 (romanji) shows it, while question
        // type 1 keeps it hidden.
        if (mQuestionContentType != 1
                && mAnswerContentType != 1) {
            tvAnswer.setVisibility(View.VISIBLE);
        }

        // After an answer, the word's sound plays after 500 ms, except on a sound question, which
        // already played it from setup.
        if (mQuestionContentType != 6) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sound();
                }
            }, 500);
        }
    }

    /**
     * Tapping the speaker replays the correct entry's sound through the listener; setup and answer
     * also call this method directly.
     */
    @OnClick(R.id.ln_speaker)
    void sound() {
        mListener.playSound(mCorrect);
    }

    /**
     * Darkens the speaker icon with a translucent black SRC_ATOP filter while it is pressed, and
     * clears the filter on release or cancel. Returning false leaves the event unconsumed, so the
     * click handler sound still fires.
     */
    @OnTouch(R.id.ln_speaker)
    boolean soundEffect(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                ImageView imageView = (ImageView) view;
                imageView.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                imageView.invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                ImageView imageView = (ImageView) view;
                imageView.getDrawable().clearColorFilter();
                imageView.invalidate();
                break;
            }
        }
        return false;
    }
}
