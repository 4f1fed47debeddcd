/*
 * A KanjiTextView that, unless a layout attribute turns it off, measures itself as a square whose
 * side is the larger of its normal width and height.
 */
package com.cylerix.jvocaflashcard.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.cylerix.jvocaflashcard.R;

public class KanjiSquareTextView extends KanjiTextView {

  private boolean isSquare = true;

  public KanjiSquareTextView(Context context) {
    super(context);
    init(null);
  }

  public KanjiSquareTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public KanjiSquareTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    if (attrs != null) {
      TypedArray a =
          getContext().obtainStyledAttributes(attrs, R.styleable.TextAlphaSquareTextView);
      // Index 0 of the styleable is read as the square flag, which defaults to true when unset.
      isSquare = a.getBoolean(0, true);
      a.recycle();
    }
    setText(getText());
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    if (this.isSquare) {
      // Example: a first pass of 120 wide by 48 high gives size 120, and the second pass with
      // EXACTLY specs forces 120 by 120.
      int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
      super.onMeasure(
          MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }
  }
}
