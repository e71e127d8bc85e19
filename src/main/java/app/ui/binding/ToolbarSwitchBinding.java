/*
 * Binds an included toolbar layout holding a back icon, an on/off switch and a title, with the
 * root itself as the toolbar. Only bind is offered. It finds the children by ID and throws a
 * NullPointerException naming the first child not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.symedor.notificationinbox.R;

public final class ToolbarSwitchBinding {
  /**
   * Holds the same object as the public toolbar field, kept private with no getter.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final SwitchCompat swOnOff;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  private ToolbarSwitchBinding(@NonNull final Toolbar rootView, @NonNull final AppCompatImageView ivBack,
      @NonNull final SwitchCompat swOnOff, @NonNull final Toolbar toolbar,
      @NonNull final AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.swOnOff = swOnOff;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public static ToolbarSwitchBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.swOnOff;
      SwitchCompat swOnOff = ViewBindings.findChildViewById(rootView, id);
      if (swOnOff == null) {
        break missingId;
      }

      // The toolbar is the root itself, cast rather than looked up because findChildViewById
      // searches only below the root. A non-Toolbar root throws ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView;

      // The title's ID comes from com.module.R rather than the app's R class.
      id = com.module.R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new ToolbarSwitchBinding((Toolbar) rootView, ivBack, swOnOff, toolbar, tvToolbarTitle);
    }
    // id holds the ID of the child that was not found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
