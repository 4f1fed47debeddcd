package com.cylerix.jvocaflashcard.listener;

import com.cylerix.jvocaflashcard.entry.VocaEntry;

public interface TestListener {
    /** correct is the word asked; isCorrect tells whether the chosen answer was it. */
    void answer(VocaEntry correct, boolean isCorrect);

    /**
     * Asks the listener to play the given word's sound.
     */
    void playSound(VocaEntry voca);
}
