/*
 * Connects a TopicAdapter.ViewHolder to its item layout. It fills the holder's two text views, the
 * cover and icon images, the loading indicator and the progress bar from the source view. On the
 * cover it attaches a click listener that calls click and a touch listener that calls
 * clickImageEffect. unbind clears all six fields and both listeners, and may be called only once.
 */
package com.cylerix.jvocaflashcard.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cylerix.jvocaflashcard.R;

public class TopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicAdapter.ViewHolder target;

  private View view2131230993;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public TopicAdapter$ViewHolder_ViewBinding(final TopicAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvMean = Utils.findRequiredViewAsType(source, R.id.tv_mean, "field 'tvMean'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    // The cover is found once and then cast, because the same view serves as a field, a click
    // target and a touch target.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover', method 'click', and method 'clickImageEffect'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    // The touch listener returns whatever clickImageEffect returns; false lets the view's own
    // touch handling continue, so the click listener above still fires.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.clickImageEffect(p0, p1);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // pb is kept as a plain View, so no type check is made for it.
    target.pb = Utils.findRequiredView(source, R.id.pb, "field 'pb'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", RoundCornerProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicAdapter.ViewHolder target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMean = null;
    target.tvTopic = null;
    target.ivCover = null;
    target.ivIcon = null;
    target.pb = null;
    target.progressBar = null;

    view2131230993.setOnClickListener(null);
    view2131230993.setOnTouchListener(null);
    view2131230993 = null;
  }
}
