/*
 * Wraps a Toolbar that is already in a view hierarchy with typed references to its four image
 * views and its title text. There is no inflate method, only bind. bind finds each child by id,
 * stops at the first one that is missing, and throws an exception that names it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.symedor.notificationinbox.R;

/**
 * Typed references into the main screen's toolbar include; rlToolbar is the Toolbar root itself.
 */
public final class MainToolbarBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar rlToolbar;

  @NonNull
  public final AppCompatImageView ivEnd;

  @NonNull
  public final AppCompatImageView ivInApp;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final AppCompatImageView ivRateHome;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  private MainToolbarBinding(@NonNull final Toolbar rootView, @NonNull final Toolbar rlToolbar,
      @NonNull final AppCompatImageView ivEnd, @NonNull final AppCompatImageView ivInApp,
      @NonNull final AppCompatImageView ivInfo, @NonNull final AppCompatImageView ivRateHome,
      @NonNull final AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.rlToolbar = rlToolbar;
    this.ivEnd = ivEnd;
    this.ivInApp = ivInApp;
    this.ivInfo = ivInfo;
    this.ivRateHome = ivRateHome;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public static MainToolbarBinding bind(@NonNull final View rootView) {
    int id;
    // A null lookup breaks out of this block, so no binding is built unless all five views exist.
    missingId: {
      id = R.id.ivEnd;
      AppCompatImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.ivInApp;
      AppCompatImageView ivInApp = ViewBindings.findChildViewById(rootView, id);
      if (ivInApp == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivRateHome;
      AppCompatImageView ivRateHome = ViewBindings.findChildViewById(rootView, id);
      if (ivRateHome == null) {
        break missingId;
      }

      // The title's id comes from com.module.R rather than this app's R, so the view is resolved
      // with that module's id.
      id = com.module.R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root and rlToolbar both get the same cast view, so a root that is not a Toolbar throws
      // ClassCastException here.
      return new MainToolbarBinding((Toolbar) rootView, (Toolbar) rootView, ivEnd, ivInApp, ivInfo,
          ivRateHome, tvToolbarTitle);
    }
    // id still holds the id whose lookup failed, which names the missing view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
