/*
 * An image view that reports a square sized from its measured width, capped by a maximum set
 * through setMaxHeight.
 */
package com.cylerix.jvocaflashcard.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {
  public SquareImageView(Context context) {
    super(context);
  }

  public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public SquareImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = getMeasuredWidth();
    //scale down to maxHeight
    if (maxHeight > 0 && width > maxHeight) width = maxHeight;
    setMeasuredDimension(width, width);
  }

  private int maxHeight;

  @Override
  public void setMaxHeight(int maxHeight) {
    //record the new maxHeight
    this.maxHeight = maxHeight;
  }
}
