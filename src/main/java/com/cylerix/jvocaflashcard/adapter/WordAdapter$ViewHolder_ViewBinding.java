/*
 * Binds a WordAdapter.ViewHolder's view fields to child views of one row, looked up by id, and
 * routes clicks and long-clicks on three of those views to the holder's methods. The constructor
 * does all the wiring in one pass. It keeps the holder and the three clickable views in fields so
 * that unbind can later clear the holder's view fields and detach every listener. unbind may run
 * only once, because it nulls target and a second call finds it null.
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

public class WordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, and that null is the only record that the
   * bindings were cleared.
   */
  private WordAdapter.ViewHolder target;

  /**
   * The iv_favorite view, kept so unbind can remove its click listener.
   */
  private View view2131230995;

  /**
   * The iv_sound view, kept so unbind can remove its click listener.
   */
  private View view2131231005;

  /**
   * The cdv view, which carries both a click and a long-click listener, so unbind clears both.
   */
  private View view2131230847;

  @UiThread
  public WordAdapter$ViewHolder_ViewBinding(final WordAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when source has no view with
    // that id, so a layout missing any of these ids breaks binding.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'ivFavorite' and method 'ivFavorite'");
    target.ivFavorite = Utils.castView(view, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    view2131230995 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap toggles
    // the favorite only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivFavorite();
      }
    });
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvKana = Utils.findRequiredViewAsType(source, R.id.tv_kana, "field 'tvKana'", TextView.class);
    target.tvRomaji = Utils.findRequiredViewAsType(source, R.id.tv_romaji, "field 'tvRomaji'", TextView.class);
    target.tvMean = Utils.findRequiredViewAsType(source, R.id.tv_mean, "field 'tvMean'", TextView.class);
    target.pb = Utils.findRequiredView(source, R.id.pb, "field 'pb'");
    target.lnRememberd = Utils.findRequiredView(source, R.id.ln_remembered, "field 'lnRememberd'");
    view = Utils.findRequiredView(source, R.id.iv_sound, "method 'itemClicked'");
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv, "method 'detail' and method 'itemLongClicked'");
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detail();
      }
    });
    // Returns the holder's result; itemLongClicked always returns true, which consumes the press
    // so the click handler for detail does not also fire.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.itemLongClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordAdapter.ViewHolder target = this.target;
    // A second unbind call throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.ivFavorite = null;
    target.tvWord = null;
    target.tvKana = null;
    target.tvRomaji = null;
    target.tvMean = null;
    target.pb = null;
    target.lnRememberd = null;

    // Removing the listeners drops the anonymous listeners, each of which holds target, so the
    // views no longer keep the holder reachable.
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131230847.setOnClickListener(null);
    view2131230847.setOnLongClickListener(null);
    view2131230847 = null;
  }
}
