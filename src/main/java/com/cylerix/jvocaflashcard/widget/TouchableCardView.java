/*
 * A card view that switches its background to a fixed press color on touch down and back to the
 * app's primary color on release or cancel, then lets CardView handle the event as usual.
 */
package com.cylerix.jvocaflashcard.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cylerix.jvocaflashcard.R;

public class TouchableCardView extends CardView {
  public TouchableCardView(Context context) {
    super(context);
  }

  public TouchableCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TouchableCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {

    try {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
          // The press color replaces any background set from layout on every down event.
          this.setCardBackgroundColor(0x77000000);
          this.invalidate();
          break;
        }
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP: {
          this.setCardBackgroundColor(
              ContextCompat.getColor(getContext(), R.color.colorPrimary));
          this.invalidate();
          break;
        }
      }
    } catch (Exception e) {

    }

    // Returning the base result keeps click handling; the color change itself never consumes the
    // event.
    return super.onTouchEvent(event);
  }
}
