/*
 * Holds typed references to the views of the activity_exit layout. Either inflate overload
 * inflates the layout without attaching it, optionally adds it to a parent, and then hands the
 * root to bind. bind resolves each required view by id in a fixed order. The nested advertisement
 * view is wrapped in its own binding, so the views inside it are checked in the same call. Any
 * missing view makes bind throw instead of returning a partly filled object.
 */
package com.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.module.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityExitBinding {
  private final RelativeLayout rootView;

  /**
   * Built by LayoutAdvertisementBinding.bind on the child found under this id, so it refers to the
   * same view objects as this binding.
   */
  public final LayoutAdvertisementBinding rlAdLayout;

  public final RelativeLayout rlContent;

  public final RelativeLayout rlExitActivityRoot;

  public final RelativeLayout rlServerAd;

  public final AppCompatTextView tvMessage;

  public final AppCompatTextView tvNo;

  public final AppCompatTextView tvYes;

  private ActivityExitBinding(RelativeLayout rootView,
      LayoutAdvertisementBinding rlAdLayout, RelativeLayout rlContent,
      RelativeLayout rlExitActivityRoot, RelativeLayout rlServerAd,
      AppCompatTextView tvMessage, AppCompatTextView tvNo,
      AppCompatTextView tvYes) {
    this.rootView = rootView;
    this.rlAdLayout = rlAdLayout;
    this.rlContent = rlContent;
    this.rlExitActivityRoot = rlExitActivityRoot;
    this.rlServerAd = rlServerAd;
    this.tvMessage = tvMessage;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  public static ActivityExitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and addView does it here instead. When
   * attachToParent is true, parent must not be null, or addView fails.
   */
  public static ActivityExitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent even when not attaching lets the inflater build layout parameters for the
    // root from that parent.
    View root = inflater.inflate(R.layout.activity_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityExitBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rlAdLayout;
      View rlAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAdLayout == null) {
        break missingId;
      }
      // This nested bind throws on its own if any view inside the advertisement layout is missing,
      // before the later ids here are checked.
      LayoutAdvertisementBinding binding_rlAdLayout = LayoutAdvertisementBinding.bind(rlAdLayout);

      id = R.id.rlContent;
      RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlExitActivityRoot;
      RelativeLayout rlExitActivityRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlExitActivityRoot == null) {
        break missingId;
      }

      id = R.id.rlServerAd;
      RelativeLayout rlServerAd = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlServerAd == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNo;
      AppCompatTextView tvNo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvYes;
      AppCompatTextView tvYes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so binding a view of another type throws
      // ClassCastException here.
      return new ActivityExitBinding((RelativeLayout) rootView, binding_rlAdLayout, rlContent,
          rlExitActivityRoot, rlServerAd, tvMessage, tvNo, tvYes);
    }
    // Reached only after a break. id still holds the last id tried, which is the missing one: for
    // example, a null tvNo lookup leaves id set to R.id.tvNo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
