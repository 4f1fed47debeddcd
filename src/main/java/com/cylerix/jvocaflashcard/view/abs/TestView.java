package com.cylerix.jvocaflashcard.view.abs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cylerix.jvocaflashcard.entry.LessonEntry;
import com.cylerix.jvocaflashcard.entry.VocaEntry;
import com.cylerix.jvocaflashcard.listener.TestListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * One question of a test: asks the word at index deckId of the lesson's words, with four choices
 * (that word and three others, shuffled). The question shows the word as one of questionTypes
 * (1 name, 2 kana, 3 romaji, 4 meaning, 5 picture, 6 sound), the choices as another type (1-5).
 */
public abstract class TestView extends LinearLayout {
    /**
     * One Random serves every question and both shuffles.
     */
    private static final Random RANDOM = new Random();

    protected Context mContext;
    protected int mDeckId;
    protected LessonEntry mLesson;
    protected List<VocaEntry> mVocas;
    protected TestListener mListener;
    protected VocaEntry mCorrect;
    protected VocaEntry a, b, c, d;
    protected int mQuestionContentType;
    protected int mAnswerContentType;

    public TestView(Context context, int deckId, LessonEntry lessonEntry, List<VocaEntry> vocas,
                    List<Integer> questionTypes, TestListener listener) {
        super(context);
        mContext = context;
        mDeckId = deckId;
        mLesson = lessonEntry;
        mVocas = vocas;
        mListener = listener;
        // Inflated into this view, so the layout's views become its children.
        LayoutInflater.from(context).inflate(getLayout(), this);
        // Binding needs the inflated views, so it must follow the inflate.
        ButterKnife.bind(this);

        // deckId must be a valid index into vocas.
        mCorrect = vocas.get(deckId);
        List<VocaEntry> others = new ArrayList<>(vocas);
        // Removes one occurrence of the asked word so it is not among the three others.
        others.remove(mCorrect);
        Collections.shuffle(others, RANDOM);
        // vocas must hold at least four words, or subList throws.
        List<VocaEntry> choices = new ArrayList<>(others.subList(0, 3));
        choices.add(mCorrect);
        // Shuffled again so the asked word's position among a to d is random.
        Collections.shuffle(choices, RANDOM);
        a = choices.get(0);
        b = choices.get(1);
        c = choices.get(2);
        d = choices.get(3);

        // questionTypes must not be empty, as nextInt(0) throws.
        mQuestionContentType = questionTypes.get(RANDOM.nextInt(questionTypes.size()));
        // Answer types are 1 to 5 and differ from the question's: question 2 leaves 1, 3, 4 or 5;
        // question 6 leaves any of 1 to 5.
        do {
            mAnswerContentType = 1 + RANDOM.nextInt(5);
        } while (mAnswerContentType == mQuestionContentType);
        // Called from this constructor, before a subclass's field initialisers have run, so
        // setup() must not rely on them.
        setup();
    }

    protected abstract int getLayout();

    protected abstract void setup();
}
