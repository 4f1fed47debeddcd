/*
 * Adds Def.DEFAULT_LIFE_NUM HeartLayout children once, at construction, and starts with all of
 * them selected. After that, setLife selects the first life hearts and deselects the rest, so
 * lives are lost from the end of the row.
 */
package com.cylerix.jvocaflashcard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylerix.jvocaflashcard.R;
import com.cylerix.jvocaflashcard.config.Def;

/**
 * A row of hearts, one per life; the lives left are shown selected.
 */
public class HeartContainer extends LinearLayout {
  @BindView(R.id.ln_container) LinearLayout lnContainer;

  public HeartContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.layout_heart_container, this);
    ButterKnife.bind(this);
    for (int i = 0; i < Def.DEFAULT_LIFE_NUM; i++) {
      lnContainer.addView(new HeartLayout(context));
    }
    setLife(Def.DEFAULT_LIFE_NUM);
  }

  /**
   * A life of 0 or less deselects every heart; a life at or above the child count selects all of
   * them. For example, with three hearts setLife(2) gives true, true, false.
   */
  public void setLife(int life) {
    for (int i = 0; i < lnContainer.getChildCount(); i++) {
      ((HeartLayout) lnContainer.getChildAt(i)).setup(i < life);
    }
  }
}
