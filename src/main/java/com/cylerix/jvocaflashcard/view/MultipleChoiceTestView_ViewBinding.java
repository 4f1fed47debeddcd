/*
 * Wires a MultipleChoiceTestView to its layout. The constructor looks up each required view under
 * source and stores text, image and layout views in the target's fields. It also attaches
 * listeners to the speaker and to twenty answer cards: kanji, picture and text A to D, plus kanji
 * and text A2 to D2. Every card's click reaches the same answer method with the clicked CardView,
 * so the target learns which card was pressed from that argument. unbind reverses both steps and
 * may run only once.
 */
package com.cylerix.jvocaflashcard.view;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.jvocaflashcard.R;

/**
 * Binds the fields of a MultipleChoiceTestView, every answer card's click to answer() and the
 * speaker's click and touch to sound() and soundEffect().
 */
public class MultipleChoiceTestView_ViewBinding implements Unbinder {
  /**
   * The bound view; unbind nulls it, which also marks the binding as cleared.
   */
  private MultipleChoiceTestView target;

  /**
   * Holds the speaker view so unbind can remove both its click and its touch listener.
   */
  private View viewLnSpeaker;
  /**
   * The card views are kept here only so unbind can detach their click listeners; none of them is
   * stored on the target.
   */
  private View viewCdvKanjiA;
  private View viewCdvKanjiB;
  private View viewCdvKanjiC;
  private View viewCdvKanjiD;
  private View viewCdvPictureA;
  private View viewCdvPictureB;
  private View viewCdvPictureC;
  private View viewCdvPictureD;
  private View viewCdvTextA;
  private View viewCdvTextB;
  private View viewCdvTextC;
  private View viewCdvTextD;
  /**
   * The second set of kanji and text cards, A2 to D2, is bound exactly like the first set.
   */
  private View viewCdvKanjiA2;
  private View viewCdvKanjiB2;
  private View viewCdvKanjiC2;
  private View viewCdvKanjiD2;
  private View viewCdvTextA2;
  private View viewCdvTextB2;
  private View viewCdvTextC2;
  private View viewCdvTextD2;

  @UiThread
  public MultipleChoiceTestView_ViewBinding(MultipleChoiceTestView target) {
    // Uses the view itself as the root of every lookup, so all ids must be found among the
    // MultipleChoiceTestView's own children.
    this(target, target);
  }

  /**
   * A touch listener on a clickable view triggers the accessibility lint check; the annotation
   * only silences that check and changes nothing at run time.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public MultipleChoiceTestView_ViewBinding(final MultipleChoiceTestView target, View source) {
    this.target = target;

    // Reused for each view that gets listeners; after each block its value is also saved in the
    // matching field.
    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the field when the id is
    // missing or the view has another type. A layout change therefore fails at bind time rather
    // than later as a null field.
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvQuestionKanji = Utils.findRequiredViewAsType(source, R.id.tv_question_kanji, "field 'tvQuestionKanji'", TextView.class);
    target.tvQuestionText = Utils.findRequiredViewAsType(source, R.id.tv_question_text, "field 'tvQuestionText'", TextView.class);
    // No cast here, so any view type under this id is accepted.
    target.lnPicture = Utils.findRequiredView(source, R.id.ln_picture, "field 'lnPicture'");
    target.ivQuestionPicture = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestionPicture'", ImageView.class);
    target.ivA = Utils.findRequiredViewAsType(source, R.id.iv_a, "field 'ivA'", ImageView.class);
    target.ivB = Utils.findRequiredViewAsType(source, R.id.iv_b, "field 'ivB'", ImageView.class);
    target.ivC = Utils.findRequiredViewAsType(source, R.id.iv_c, "field 'ivC'", ImageView.class);
    target.ivD = Utils.findRequiredViewAsType(source, R.id.iv_d, "field 'ivD'", ImageView.class);
    // Five answer containers: kanji, kanji2, text, text2 and picture.
    target.lnAnswerKanji = Utils.findRequiredViewAsType(source, R.id.ln_answer_kanji, "field 'lnAnswerKanji'", LinearLayout.class);
    target.lnAnswerKanji2 = Utils.findRequiredViewAsType(source, R.id.ln_answer_kanji2, "field 'lnAnswerKanji2'", LinearLayout.class);
    target.lnAnswerText = Utils.findRequiredViewAsType(source, R.id.ln_answer_text, "field 'lnAnswerText'", LinearLayout.class);
    target.lnAnswerText2 = Utils.findRequiredViewAsType(source, R.id.ln_answer_text2, "field 'lnAnswerText2'", LinearLayout.class);
    target.lnAnswerPicture = Utils.findRequiredViewAsType(source, R.id.ln_answer_picture, "field 'lnAnswerPicture'", LinearLayout.class);
    // The kanji and text labels come in two sets of A to D, matching the two kanji and two text
    // containers.
    target.tvKanjiA = Utils.findRequiredViewAsType(source, R.id.tv_kanji_a, "field 'tvKanjiA'", TextView.class);
    target.tvKanjiB = Utils.findRequiredViewAsType(source, R.id.tv_kanji_b, "field 'tvKanjiB'", TextView.class);
    target.tvKanjiC = Utils.findRequiredViewAsType(source, R.id.tv_kanji_c, "field 'tvKanjiC'", TextView.class);
    target.tvKanjiD = Utils.findRequiredViewAsType(source, R.id.tv_kanji_d, "field 'tvKanjiD'", TextView.class);
    target.tvKanjiA2 = Utils.findRequiredViewAsType(source, R.id.tv_kanji_a2, "field 'tvKanjiA2'", TextView.class);
    target.tvKanjiB2 = Utils.findRequiredViewAsType(source, R.id.tv_kanji_b2, "field 'tvKanjiB2'", TextView.class);
    target.tvKanjiC2 = Utils.findRequiredViewAsType(source, R.id.tv_kanji_c2, "field 'tvKanjiC2'", TextView.class);
    target.tvKanjiD2 = Utils.findRequiredViewAsType(source, R.id.tv_kanji_d2, "field 'tvKanjiD2'", TextView.class);
    target.tvTextA = Utils.findRequiredViewAsType(source, R.id.tv_text_a, "field 'tvTextA'", TextView.class);
    target.tvTextB = Utils.findRequiredViewAsType(source, R.id.tv_text_b, "field 'tvTextB'", TextView.class);
    target.tvTextC = Utils.findRequiredViewAsType(source, R.id.tv_text_c, "field 'tvTextC'", TextView.class);
    target.tvTextD = Utils.findRequiredViewAsType(source, R.id.tv_text_d, "field 'tvTextD'", TextView.class);
    target.tvTextA2 = Utils.findRequiredViewAsType(source, R.id.tv_text_a2, "field 'tvTextA2'", TextView.class);
    target.tvTextB2 = Utils.findRequiredViewAsType(source, R.id.tv_text_b2, "field 'tvTextB2'", TextView.class);
    target.tvTextC2 = Utils.findRequiredViewAsType(source, R.id.tv_text_c2, "field 'tvTextC2'", TextView.class);
    target.tvTextD2 = Utils.findRequiredViewAsType(source, R.id.tv_text_d2, "field 'tvTextD2'", TextView.class);
    // One lookup serves the field and both listeners. The description names all three, so the
    // error for a missing id says what depends on it.
    view = Utils.findRequiredView(source, R.id.ln_speaker, "field 'ivQuestionSound', method 'sound', and method 'soundEffect'");
    // The view under ln_speaker must be an ImageView or castView throws; the untyped view is still
    // kept for unbinding.
    target.ivQuestionSound = Utils.castView(view, R.id.ln_speaker, "field 'ivQuestionSound'", ImageView.class);
    viewLnSpeaker = view;
    // DebouncingOnClickListener drops any click that arrives before the main thread has run the
    // re-enable step posted after the previous click. A fast double tap therefore plays the sound
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sound();
      }
    });
    // soundEffect's return value decides whether the touch is consumed. If it returns true for an
    // event, the view's own touch handling does not run, and the click that calls sound() will not
    // fire.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.soundEffect(p0, p1);
      }
    });
    // Each card block repeats the same steps: look the card up, keep it for unbind, and route its
    // click to answer.
    view = Utils.findRequiredView(source, R.id.cdv_kanji_a, "method 'answer'");
    viewCdvKanjiA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam hands over the clicked view as a CardView and throws IllegalStateException if
        // the view under this id is another type.
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv_kanji_b, "method 'answer'");
    viewCdvKanjiB = view;
    // The debounce state is shared by every DebouncingOnClickListener, so taps on two cards in
    // quick succession reach answer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv_kanji_c, "method 'answer'");
    viewCdvKanjiC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv_kanji_d, "method 'answer'");
    viewCdvKanjiD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
    // Picture cards are found by their own ids; the image views ivA to ivD bound above are looked
    // up separately.
    view = Utils.findRequiredView(source, R.id.cdv_picture_a, "method 'answer'");
    viewCdvPictureA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv_picture_b, "method 'answer'");
    viewCdvPictureB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv_picture_c, "method 'answer'");
    viewCdvPictureC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv_picture_d, "method 'answer'");
    viewCdvPictureD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv_text_a, "method 'answer'");
    viewCdvTextA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv_text_b, "method 'answer'");
    viewCdvTextB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv_text_c, "method 'answer'");
    viewCdvTextC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv_text_d, "method 'answer'");
    viewCdvTextD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
    // Second set of kanji cards. A layout missing any A2 to D2 id fails here even if that set is
    // never shown.
    view = Utils.findRequiredView(source, R.id.cdv_kanji_a2, "method 'answer'");
    viewCdvKanjiA2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv_kanji_b2, "method 'answer'");
    viewCdvKanjiB2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv_kanji_c2, "method 'answer'");
    viewCdvKanjiC2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv_kanji_d2, "method 'answer'");
    viewCdvKanjiD2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
    // Second set of text cards, the last of the twenty.
    view = Utils.findRequiredView(source, R.id.cdv_text_a2, "method 'answer'");
    viewCdvTextA2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv_text_b2, "method 'answer'");
    viewCdvTextB2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv_text_c2, "method 'answer'");
    viewCdvTextC2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv_text_d2, "method 'answer'");
    viewCdvTextD2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, CardView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleChoiceTestView target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the target's view fields are null, so target code that runs after unbind must
    // not touch them.
    target.tvAnswer = null;
    target.tvQuestionKanji = null;
    target.tvQuestionText = null;
    target.lnPicture = null;
    target.ivQuestionPicture = null;
    target.ivA = null;
    target.ivB = null;
    target.ivC = null;
    target.ivD = null;
    target.lnAnswerKanji = null;
    target.lnAnswerKanji2 = null;
    target.lnAnswerText = null;
    target.lnAnswerText2 = null;
    target.lnAnswerPicture = null;
    target.tvKanjiA = null;
    target.tvKanjiB = null;
    target.tvKanjiC = null;
    target.tvKanjiD = null;
    target.tvKanjiA2 = null;
    target.tvKanjiB2 = null;
    target.tvKanjiC2 = null;
    target.tvKanjiD2 = null;
    target.tvTextA = null;
    target.tvTextB = null;
    target.tvTextC = null;
    target.tvTextD = null;
    target.tvTextA2 = null;
    target.tvTextB2 = null;
    target.tvTextC2 = null;
    target.tvTextD2 = null;
    // Only the field is cleared here; the speaker view's listeners are removed through
    // viewLnSpeaker below.
    target.ivQuestionSound = null;

    // The listeners capture the constructor's target directly, not this.target. They must be
    // removed, or a late click or touch would still call sound, soundEffect or answer on the
    // unbound view.
    viewLnSpeaker.setOnClickListener(null);
    viewLnSpeaker.setOnTouchListener(null);
    viewLnSpeaker = null;
    // Each card's click listener is removed the same way, then the reference is dropped.
    viewCdvKanjiA.setOnClickListener(null);
    viewCdvKanjiA = null;
    viewCdvKanjiB.setOnClickListener(null);
    viewCdvKanjiB = null;
    viewCdvKanjiC.setOnClickListener(null);
    viewCdvKanjiC = null;
    viewCdvKanjiD.setOnClickListener(null);
    viewCdvKanjiD = null;
    viewCdvPictureA.setOnClickListener(null);
    viewCdvPictureA = null;
    viewCdvPictureB.setOnClickListener(null);
    viewCdvPictureB = null;
    viewCdvPictureC.setOnClickListener(null);
    viewCdvPictureC = null;
    viewCdvPictureD.setOnClickListener(null);
    viewCdvPictureD = null;
    viewCdvTextA.setOnClickListener(null);
    viewCdvTextA = null;
    viewCdvTextB.setOnClickListener(null);
    viewCdvTextB = null;
    viewCdvTextC.setOnClickListener(null);
    viewCdvTextC = null;
    viewCdvTextD.setOnClickListener(null);
    viewCdvTextD = null;
    viewCdvKanjiA2.setOnClickListener(null);
    viewCdvKanjiA2 = null;
    viewCdvKanjiB2.setOnClickListener(null);
    viewCdvKanjiB2 = null;
    viewCdvKanjiC2.setOnClickListener(null);
    viewCdvKanjiC2 = null;
    viewCdvKanjiD2.setOnClickListener(null);
    viewCdvKanjiD2 = null;
    viewCdvTextA2.setOnClickListener(null);
    viewCdvTextA2 = null;
    viewCdvTextB2.setOnClickListener(null);
    viewCdvTextB2 = null;
    viewCdvTextC2.setOnClickListener(null);
    viewCdvTextC2 = null;
    viewCdvTextD2.setOnClickListener(null);
    viewCdvTextD2 = null;
  }
}
