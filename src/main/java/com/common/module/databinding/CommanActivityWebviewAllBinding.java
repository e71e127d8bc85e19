/*
 * Inflates or wraps comman_activity_webview_all and keeps typed references to its end icon,
 * toolbar title and WebView, with the LinearLayout root behind getRoot. inflate produces the view
 * tree and delegates to bind, which builds the binding only after all three ids resolve.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.common.module.R;

/**
 * Typed references to the views of comman_activity_webview_all: a toolbar and a full-size WebView.
 */
public final class CommanActivityWebviewAllBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivEnd;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  @NonNull
  public final WebView wvAll;

  private CommanActivityWebviewAllBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatImageView ivEnd, @NonNull final AppCompatTextView tvToolbarTitle,
      @NonNull final WebView wvAll) {
    this.rootView = rootView;
    this.ivEnd = ivEnd;
    this.tvToolbarTitle = tvToolbarTitle;
    this.wvAll = wvAll;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommanActivityWebviewAllBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the inflated root is not attached anywhere and its layout_ attributes are
    // not applied.
    return bind(inflater.inflate(R.layout.comman_activity_webview_all, null, false));
  }

  @NonNull
  public static CommanActivityWebviewAllBinding bind(@NonNull final View rootView) {
    int id;
    // The first id that finds no view breaks out here, and id keeps that value for the exception's
    // message. Example: a layout without wvAll fails after ivEnd and tvToolbarTitle are found.
    missingId: {
      id = R.id.ivEnd;
      AppCompatImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.wvAll;
      WebView wvAll = ViewBindings.findChildViewById(rootView, id);
      if (wvAll == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new CommanActivityWebviewAllBinding((LinearLayout) rootView, ivEnd, tvToolbarTitle,
          wvAll);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
