/*
 * Draws text in one font asset that is loaded once into static typefaces shared by all instances,
 * and picks between them by whether the current typeface is bold.
 */
package com.cylerix.jvocaflashcard.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class KanjiTextView extends AppCompatTextView {

  public static Typeface font;
  public static Typeface bFont;
  public static Typeface bbFont;

  public KanjiTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setFont();
  }

  public KanjiTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setFont();
  }

  public KanjiTextView(Context context) {
    super(context, null);
    setFont();
  }

  public void setFont() {

    // Loaded on first use from this view's context assets, then reused from the static fields by
    // later instances.
    if (font == null) {
      font = Typeface.createFromAsset(getContext().getAssets(), "fonts/FSAhkioRegular.otf");
    }

    if (bFont == null) {
      bFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/FSAhkioRegular.otf");
    }

    if (bbFont == null) {
      bbFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/FSAhkioRegular.otf");
    }

    try {
      // A bold typeface gets bFont and anything else, including none, gets font; any exception in
      // this step is ignored and the view keeps its prior typeface.
      if (getTypeface() != null && getTypeface().getStyle() == Typeface.BOLD) {
        setTypeface(bFont);
      } else {
        setTypeface(font);
      }
    } catch (Exception e) {
    }
  }
}
