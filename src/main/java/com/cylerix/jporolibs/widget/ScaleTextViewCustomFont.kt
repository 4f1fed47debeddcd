/*
 * A custom-font text view that can swap its text with a short zoom-in.
 */
package com.cylerix.jporolibs.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

class ScaleTextViewCustomFont(context: Context, attrs: AttributeSet?) : TextViewCustomFont(context, attrs) {
    /**
     * Sets the text and makes it grow into place.
     */
    fun animateText(text: CharSequence) {
        setText(text)
        // Scales from 60% to full size about the view's centre over 200 ms.
        startAnimation(ScaleAnimation(0.6f, 1f, 0.6f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply { duration = 200 })
    }
}
