package com.cylerix.jvocaflashcard.listener;

/**
 * Called by a list once its last row is gone.
 */
public interface RecycleViewListener {
    /** The list has no rows left. */
    void empty();
}
