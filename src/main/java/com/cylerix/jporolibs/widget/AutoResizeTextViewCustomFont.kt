/*
 * A custom-font text view whose text size shrinks or grows evenly to fill its bounds.
 */
package com.cylerix.jporolibs.widget

import android.content.Context
import android.support.v4.widget.TextViewCompat
import android.util.AttributeSet

/**
 * Shrinks its text to fit its size.
 */
class AutoResizeTextViewCustomFont(context: Context, attrs: AttributeSet?) : TextViewCustomFont(context, attrs) {
    /**
     * Uses the default minimum, maximum and step sizes.
     */
    init {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }
}
