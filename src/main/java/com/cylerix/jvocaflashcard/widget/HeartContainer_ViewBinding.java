/*
 * Binds a HeartContainer's lnContainer field to the LinearLayout with id ln_container found in a
 * source view, and clears that field again on unbind.
 */
package com.cylerix.jvocaflashcard.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylerix.jvocaflashcard.R;

public class HeartContainer_ViewBinding implements Unbinder {
  private HeartContainer target;

  @UiThread
  public HeartContainer_ViewBinding(HeartContainer target) {
    // Uses the target itself as the source, so the lookup searches the target's own view tree.
    this(target, target);
  }

  @UiThread
  public HeartContainer_ViewBinding(HeartContainer target, View source) {
    this.target = target;

    target.lnContainer = Utils.findRequiredViewAsType(source, R.id.ln_container, "field 'lnContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartContainer target = this.target;
    // A second unbind fails here, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnContainer = null;
  }
}
