/*
 * Binds the layout_advertisement layout into typed fields. These are four numbered images, four
 * numbered text views, four LinearLayout containers, two horizontal rows, a privacy image, a
 * policy container, a text view, and the root itself. inflate inflates without attaching, adds the
 * root to a parent on request, and passes it to bind. ActivityExitBinding also calls bind directly
 * on an included child view. bind resolves seventeen views by id in a fixed order and throws on
 * the first missing one, naming its id. The rlAdLayout field is not looked up; it is the root.
 */
package com.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.module.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutAdvertisementBinding {
  private final RelativeLayout rootView;

  /**
   * Required like every looked-up field here; its absence stops bind before any of the ads views
   * are checked.
   */
  public final AppCompatImageView addPrivacy;

  public final AppCompatImageView ivAds1;

  public final AppCompatImageView ivAds2;

  public final AppCompatImageView ivAds3;

  public final AppCompatImageView ivAds4;

  public final LinearLayout llAds1;

  public final LinearLayout llAds2;

  public final LinearLayout llAds3;

  public final LinearLayout llAds4;

  public final LinearLayout llHorizontal1;

  public final LinearLayout llHorizontal2;

  /**
   * Not found by id: it is set to the root itself, so it is always the same object as the private
   * rootView.
   */
  public final RelativeLayout rlAdLayout;

  public final RelativeLayout rlPolicy;

  public final AppCompatTextView textView;

  public final AppCompatTextView tvAds1;

  public final AppCompatTextView tvAds2;

  public final AppCompatTextView tvAds3;

  public final AppCompatTextView tvAds4;

  /**
   * Takes the root twice, once as rootView and once as rlAdLayout, and bind passes the same object
   * to both.
   */
  private LayoutAdvertisementBinding(RelativeLayout rootView,
      AppCompatImageView addPrivacy, AppCompatImageView ivAds1,
      AppCompatImageView ivAds2, AppCompatImageView ivAds3,
      AppCompatImageView ivAds4, LinearLayout llAds1, LinearLayout llAds2,
      LinearLayout llAds3, LinearLayout llAds4,
      LinearLayout llHorizontal1, LinearLayout llHorizontal2,
      RelativeLayout rlAdLayout, RelativeLayout rlPolicy,
      AppCompatTextView textView, AppCompatTextView tvAds1,
      AppCompatTextView tvAds2, AppCompatTextView tvAds3,
      AppCompatTextView tvAds4) {
    this.rootView = rootView;
    this.addPrivacy = addPrivacy;
    this.ivAds1 = ivAds1;
    this.ivAds2 = ivAds2;
    this.ivAds3 = ivAds3;
    this.ivAds4 = ivAds4;
    this.llAds1 = llAds1;
    this.llAds2 = llAds2;
    this.llAds3 = llAds3;
    this.llAds4 = llAds4;
    this.llHorizontal1 = llHorizontal1;
    this.llHorizontal2 = llHorizontal2;
    this.rlAdLayout = rlAdLayout;
    this.rlPolicy = rlPolicy;
    this.textView = textView;
    this.tvAds1 = tvAds1;
    this.tvAds2 = tvAds2;
    this.tvAds3 = tvAds3;
    this.tvAds4 = tvAds4;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and is left
   * unattached.
   */
  public static LayoutAdvertisementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null; the inflater is always told not to
   * attach, and addView does it instead.
   */
  public static LayoutAdvertisementBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Called both on a freshly inflated root and, from ActivityExitBinding, on the included child
   * view found by its id. Either way, the passed view must be a RelativeLayout that holds all
   * required ids.
   */
  public static LayoutAdvertisementBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addPrivacy;
      AppCompatImageView addPrivacy = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (addPrivacy == null) {
        break missingId;
      }

      id = R.id.ivAds1;
      AppCompatImageView ivAds1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAds1 == null) {
        break missingId;
      }

      id = R.id.ivAds2;
      AppCompatImageView ivAds2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAds2 == null) {
        break missingId;
      }

      id = R.id.ivAds3;
      AppCompatImageView ivAds3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAds3 == null) {
        break missingId;
      }

      id = R.id.ivAds4;
      AppCompatImageView ivAds4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAds4 == null) {
        break missingId;
      }

      id = R.id.llAds1;
      LinearLayout llAds1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAds1 == null) {
        break missingId;
      }

      id = R.id.llAds2;
      LinearLayout llAds2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAds2 == null) {
        break missingId;
      }

      id = R.id.llAds3;
      LinearLayout llAds3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAds3 == null) {
        break missingId;
      }

      id = R.id.llAds4;
      LinearLayout llAds4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAds4 == null) {
        break missingId;
      }

      id = R.id.llHorizontal1;
      LinearLayout llHorizontal1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHorizontal1 == null) {
        break missingId;
      }

      id = R.id.llHorizontal2;
      LinearLayout llHorizontal2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHorizontal2 == null) {
        break missingId;
      }

      // No lookup or null check happens here and id is not changed. The next lookup sets id before
      // any check, so the error message is never affected.
      RelativeLayout rlAdLayout = (RelativeLayout) rootView;

      id = R.id.rlPolicy;
      RelativeLayout rlPolicy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPolicy == null) {
        break missingId;
      }

      // A missing textView, for example, leaves id at R.id.textView, and the error names it.
      id = R.id.textView;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvAds1;
      AppCompatTextView tvAds1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAds1 == null) {
        break missingId;
      }

      id = R.id.tvAds2;
      AppCompatTextView tvAds2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAds2 == null) {
        break missingId;
      }

      id = R.id.tvAds3;
      AppCompatTextView tvAds3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAds3 == null) {
        break missingId;
      }

      id = R.id.tvAds4;
      AppCompatTextView tvAds4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAds4 == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and rlAdLayout end up as the same
      // reference.
      return new LayoutAdvertisementBinding((RelativeLayout) rootView, addPrivacy, ivAds1, ivAds2,
          ivAds3, ivAds4, llAds1, llAds2, llAds3, llAds4, llHorizontal1, llHorizontal2, rlAdLayout,
          rlPolicy, textView, tvAds1, tvAds2, tvAds3, tvAds4);
    }
    // getResourceName turns the numeric id back into its resource name for the message; id is
    // always the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
