/*
 * An image view that tints its drawable with a fixed color on touch down and clears the tint on
 * release or cancel, passing every event on to the base handler.
 */
package com.cylerix.jvocaflashcard.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchableImageView extends AppCompatImageView {
  public TouchableImageView(Context context) {
    super(context);
  }

  public TouchableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TouchableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    try {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {

          // With no drawable set, getDrawable returns null and the exception is swallowed, so
          // touches still reach the base handler.
          this.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
          this.invalidate();
          break;
        }
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP: {
          this.getDrawable().clearColorFilter();
          this.invalidate();
          break;
        }
      }
    } catch (Exception e) {

    }

    return super.onTouchEvent(event);
  }
}
