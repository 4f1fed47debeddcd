/*
 * Replaces the typeface set from XML with one of two typefaces. Each is loaded from assets and
 * shared by every instance and by EditTextCustomFont.
 */
package com.cylerix.jporolibs.widget

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

/**
 * Text view in the app's font (assets/fonts/Montserrat-Regular.ttf, bold text in Montserrat-Bold).
 */
open class TextViewCustomFont(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        typeface = font(context, typeface)
    }

    companion object {
        private var regular: Typeface? = null
        private var bold: Typeface? = null

        /**
         * A bold current typeface maps to the bold font, and a null or non-bold one maps to
         * regular, so a bold style is kept. Each file is read on first need and then reused from
         * the cache.
         */
        fun font(context: Context, current: Typeface?): Typeface {
            if (current != null && current.isBold) {
                return bold ?: Typeface.createFromAsset(context.assets, "fonts/Montserrat-Bold.ttf").also { bold = it }
            }
            return regular ?: Typeface.createFromAsset(context.assets, "fonts/Montserrat-Regular.ttf").also { regular = it }
        }
    }
}
