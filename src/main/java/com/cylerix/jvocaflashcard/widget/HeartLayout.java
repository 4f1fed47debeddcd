/*
 * Inflates layout_heart into itself and shows a filled or empty heart icon according to a
 * favourite flag; setup can be called again to switch the icon.
 */
package com.cylerix.jvocaflashcard.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylerix.jvocaflashcard.R;

public class HeartLayout extends LinearLayout {

  private Context mContext;
  private View view;

  @BindView(R.id.iv) ImageView iv;

  public HeartLayout(Context context) {
    super(context);
    mContext = context;
    init();
  }

  private void init() {
    view = LayoutInflater.from(mContext).inflate(R.layout.layout_heart, this);
    // Binding after inflation fills iv, which setup relies on.
    ButterKnife.bind(this, view);
  }

  public void setup(boolean isFavorited) {
    iv.setImageResource(isFavorited ? R.drawable.icon_heart_selected : R.drawable.icon_heart);
  }
}
