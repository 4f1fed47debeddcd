/*
 * Single-method callback that receives the VocaEntry passed to sound.
 */
package com.cylerix.jvocaflashcard.listener;

import com.cylerix.jvocaflashcard.entry.VocaEntry;

public interface VocabularyHandler {
    void sound(VocaEntry voca);
}
