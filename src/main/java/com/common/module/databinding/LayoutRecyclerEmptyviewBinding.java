/*
 * Binds the empty-state layout by casting its root; no child lookups are made.
 */
package com.common.module.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Wraps the included empty-state layout; its LinearLayout root is the llEmptyViewMain field.
 */
public final class LayoutRecyclerEmptyviewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmptyViewMain;

  private LayoutRecyclerEmptyviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyViewMain) {
    this.rootView = rootView;
    this.llEmptyViewMain = llEmptyViewMain;
  }

  @NonNull
  public static LayoutRecyclerEmptyviewBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView" instead of failing
    // inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout llEmptyViewMain = (LinearLayout) rootView;

    return new LayoutRecyclerEmptyviewBinding((LinearLayout) rootView, llEmptyViewMain);
  }
}
