/*
 * Wires a PurchaseAdapter.ViewHolder to its item layout. The constructor looks up the cover image
 * and both text views in the source view and stores them in the holder. It also routes clicks on
 * the card view to the holder's click method. unbind undoes this by clearing the holder fields and
 * the listener, and it may run only once per binding.
 */
package com.cylerix.jvocaflashcard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.jvocaflashcard.R;

public class PurchaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseAdapter.ViewHolder target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View view2131230847;

  @UiThread
  public PurchaseAdapter$ViewHolder_ViewBinding(final PurchaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these views fails here when the holder is created rather than later.
    target.tvMean = Utils.findRequiredViewAsType(source, R.id.tv_mean, "field 'tvMean'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cdv, "method 'click'");
    view2131230847 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // released, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMean = null;
    target.tvTopic = null;
    target.ivCover = null;

    view2131230847.setOnClickListener(null);
    view2131230847 = null;
  }
}
