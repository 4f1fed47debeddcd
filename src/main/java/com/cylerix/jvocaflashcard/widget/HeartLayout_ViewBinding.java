/*
 * Binds and clears HeartLayout's single ImageView field iv. The constructor looks up R.id.iv under
 * source and assigns it, and unbind nulls it. The one-argument constructor uses the layout itself
 * as the source.
 */
package com.cylerix.jvocaflashcard.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylerix.jvocaflashcard.R;

/**
 * Binds the heart image of a HeartLayout.
 */
public class HeartLayout_ViewBinding implements Unbinder {
  private HeartLayout target;

  @UiThread
  public HeartLayout_ViewBinding(HeartLayout target) {
    this(target, target);
  }

  @UiThread
  public HeartLayout_ViewBinding(HeartLayout target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when R.id.iv is missing or is not an
    // ImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartLayout target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
