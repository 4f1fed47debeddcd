/*
 * Maps a text view's typeface style onto three shared font assets: bold italic to the black
 * weight, bold to the bold weight, and anything else to regular.
 */
package com.cylerix.jvocaflashcard.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.cylerix.jvocaflashcard.controller.LanguageController;

public class TextViewCustomFont extends AppCompatTextView {

  public static Typeface font;
  public static Typeface bFont;
  public static Typeface bbFont;

  public TextViewCustomFont(Context context, AttributeSet attrs, int defStyle) {
    // Drops defStyle and delegates to the two-argument constructor.
    this(context, attrs);
  }

  public TextViewCustomFont(Context context, AttributeSet attrs) {
    super(context, attrs);
    String code = LanguageController.get(context).code;

    // Each typeface is loaded once from assets and then shared through the static fields by every
    // later instance.
    if (font == null) {
      font = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Regular.ttf");
    }

    if (bFont == null) {
      bFont = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Bold.ttf");
    }

    if (bbFont == null) {
      bbFont = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Black.ttf");
    }

    // Errors while choosing or applying a typeface are swallowed, leaving the view with its
    // existing typeface.
    try {
      if (getTypeface() != null && getTypeface().getStyle() == Typeface.BOLD_ITALIC) {
        setTypeface(bbFont);
      } else if (getTypeface() != null && getTypeface().getStyle() == Typeface.BOLD) {
        setTypeface(bFont);
      } else {
        setTypeface(font);
      }
    } catch (Exception e) {
    }
  }
}
