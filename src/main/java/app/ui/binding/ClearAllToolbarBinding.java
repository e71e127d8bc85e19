/*
 * Binds the children of an included toolbar layout: a back icon, a clear-all text and a title,
 * with the root itself as the toolbar. Only bind is offered, and the screen bindings call it on
 * the tbOther view they have already found. A child that cannot be found ends in a
 * NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.symedor.notificationinbox.R;

public final class ClearAllToolbarBinding {
  /**
   * Holds the same object as the public toolbar field, kept private with no getter.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvClearAll;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  private ClearAllToolbarBinding(@NonNull final Toolbar rootView,
      @NonNull final AppCompatImageView ivBack, @NonNull final Toolbar toolbar,
      @NonNull final AppCompatTextView tvClearAll,
      @NonNull final AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvClearAll = tvClearAll;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public static ClearAllToolbarBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root itself is the toolbar. It is taken by cast rather than lookup because
      // findChildViewById searches only below the root, and a non-Toolbar root throws
      // ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvClearAll;
      AppCompatTextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      // The title's ID comes from com.module.R, not the app's own R class.
      id = com.module.R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new ClearAllToolbarBinding((Toolbar) rootView, ivBack, toolbar, tvClearAll,
          tvToolbarTitle);
    }
    // id holds the ID of the view that was not found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
