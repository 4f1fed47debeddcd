/*
 * Gives the same press feedback as TouchableCardView but restores md_white_1000 instead of the
 * primary color on release or cancel.
 */
package com.cylerix.jvocaflashcard.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cylerix.jvocaflashcard.R;

public class TouchableCardViewWhite extends CardView {
  public TouchableCardViewWhite(Context context) {
    super(context);
  }

  public TouchableCardViewWhite(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TouchableCardViewWhite(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {

    try {

      // Move events fall through unchanged, so the press color stays while a finger drags until up
      // or cancel.
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
          this.setCardBackgroundColor(0x77000000);
          this.invalidate();
          break;
        }
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP: {
          this.setCardBackgroundColor(
              ContextCompat.getColor(getContext(), R.color.md_white_1000));
          this.invalidate();
          break;
        }
      }
    } catch (Exception e) {

    }

    // The base handler still runs after the recolor, so clicks and long clicks behave as in a
    // plain CardView.
    return super.onTouchEvent(event);
  }
}
