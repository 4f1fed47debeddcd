/*
 * Connects a VocaTestResultAdapter.ViewHolder to its item layout. It looks up the word image, the
 * word, phonetic and meaning texts, the loading indicator and the flex container for answer icons,
 * and stores each one in the holder. No listeners are attached. unbind only nulls the six fields,
 * and a second call throws because the target has already been cleared.
 */
package com.cylerix.jvocaflashcard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.cylerix.jvocaflashcard.R;

public class VocaTestResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VocaTestResultAdapter.ViewHolder target;

  @UiThread
  public VocaTestResultAdapter$ViewHolder_ViewBinding(VocaTestResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout, so a mismatched layout fails as
    // soon as the holder is created.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvPhonetic = Utils.findRequiredViewAsType(source, R.id.tv_phonetic, "field 'tvPhonetic'", TextView.class);
    target.tvMean = Utils.findRequiredViewAsType(source, R.id.tv_mean, "field 'tvMean'", TextView.class);
    target.pb = Utils.findRequiredView(source, R.id.pb, "field 'pb'");
    target.flResult = Utils.findRequiredViewAsType(source, R.id.fl_result, "field 'flResult'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VocaTestResultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvWord = null;
    target.tvPhonetic = null;
    target.tvMean = null;
    target.pb = null;
    target.flResult = null;
  }
}
