/*
 * An editable field in the same cached app font as TextViewCustomFont, with bold kept bold.
 */
package com.cylerix.jporolibs.widget

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.util.AttributeSet

class EditTextCustomFont(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    init {
        typeface = TextViewCustomFont.font(context, typeface)
    }
}
