/*
 * A card view forced to a square whose side is the height it measures to.
 */
package com.cylerix.jvocaflashcard.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class SquareCardView extends CardView {

  public SquareCardView(Context context) {
    super(context);
  }

  public SquareCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public SquareCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int measuredHeight = getMeasuredHeight();
    // Width is discarded, so a card measured 300 wide and 120 high reports 120 by 120; children
    // were measured against the original specs.
    setMeasuredDimension(measuredHeight, measuredHeight);
  }
}
