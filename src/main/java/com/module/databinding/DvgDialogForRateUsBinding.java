/*
 * Binds the dvg_dialog_for_rate_us layout, whose root is a CardView, into thirteen typed fields
 * plus the root. inflate inflates without attaching, optionally adds the root to a parent, and
 * passes it to bind. bind resolves, in declaration order, the card, the five rating images, the
 * title, two RelativeLayouts and four text views. The first lookup that returns null ends the
 * search, and bind throws naming that id, so a successful call yields a binding with every field
 * set. Because the root is cast, a layout with a different root type fails with
 * ClassCastException.
 */
package com.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.module.R;

import androidx.viewbinding.ViewBindings;

public final class DvgDialogForRateUsBinding {
  private final CardView rootView;

  /**
   * Found by id through a lookup like the other views, separate from the root field even though
   * both are CardViews; getRootLayout returns the root, not this field.
   */
  public final CardView cvRateUs;

  /**
   * The five rating images are separate required fields. All five must be present, or bind fails
   * at the first absent one, checked from ivRate1 upward.
   */
  public final AppCompatImageView ivRate1;

  public final AppCompatImageView ivRate2;

  public final AppCompatImageView ivRate3;

  public final AppCompatImageView ivRate4;

  public final AppCompatImageView ivRate5;

  public final AppCompatTextView rateAppTitle;

  public final RelativeLayout rlRateButtons;

  public final RelativeLayout rlRateUs;

  public final AppCompatTextView tvLater;

  public final AppCompatTextView tvNoThanks;

  public final AppCompatTextView tvRateAppMsg;

  public final AppCompatTextView tvRateNow;

  private DvgDialogForRateUsBinding(CardView rootView, CardView cvRateUs,
      AppCompatImageView ivRate1, AppCompatImageView ivRate2,
      AppCompatImageView ivRate3, AppCompatImageView ivRate4,
      AppCompatImageView ivRate5, AppCompatTextView rateAppTitle,
      RelativeLayout rlRateButtons, RelativeLayout rlRateUs,
      AppCompatTextView tvLater, AppCompatTextView tvNoThanks,
      AppCompatTextView tvRateAppMsg, AppCompatTextView tvRateNow) {
    this.rootView = rootView;
    this.cvRateUs = cvRateUs;
    this.ivRate1 = ivRate1;
    this.ivRate2 = ivRate2;
    this.ivRate3 = ivRate3;
    this.ivRate4 = ivRate4;
    this.ivRate5 = ivRate5;
    this.rateAppTitle = rateAppTitle;
    this.rlRateButtons = rlRateButtons;
    this.rlRateUs = rlRateUs;
    this.tvLater = tvLater;
    this.tvNoThanks = tvNoThanks;
    this.tvRateAppMsg = tvRateAppMsg;
    this.tvRateNow = tvRateNow;
  }

  /**
   * Returns the root typed as View; getRootLayout returns the same object typed as CardView.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public CardView getRootLayout() {
    return rootView;
  }

  public static DvgDialogForRateUsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView does it when asked, so parent must be non-null whenever
   * attachToParent is true.
   */
  public static DvgDialogForRateUsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Supplying parent while not attaching still lets the inflater derive the root's layout
    // parameters from it.
    View root = inflater.inflate(R.layout.dvg_dialog_for_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DvgDialogForRateUsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cvRateUs;
      CardView cvRateUs = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvRateUs == null) {
        break missingId;
      }

      id = R.id.ivRate1;
      // Each image is checked before the next one is looked up, so if ivRate3 and ivRate5 are both
      // absent, the error names only ivRate3.
      AppCompatImageView ivRate1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRate1 == null) {
        break missingId;
      }

      id = R.id.ivRate2;
      AppCompatImageView ivRate2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRate2 == null) {
        break missingId;
      }

      id = R.id.ivRate3;
      AppCompatImageView ivRate3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRate3 == null) {
        break missingId;
      }

      id = R.id.ivRate4;
      AppCompatImageView ivRate4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRate4 == null) {
        break missingId;
      }

      id = R.id.ivRate5;
      AppCompatImageView ivRate5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRate5 == null) {
        break missingId;
      }

      id = R.id.rateAppTitle;
      AppCompatTextView rateAppTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rateAppTitle == null) {
        break missingId;
      }

      id = R.id.rlRateButtons;
      RelativeLayout rlRateButtons = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRateButtons == null) {
        break missingId;
      }

      id = R.id.rlRateUs;
      RelativeLayout rlRateUs = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRateUs == null) {
        break missingId;
      }

      id = R.id.tvLater;
      AppCompatTextView tvLater = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tvNoThanks;
      AppCompatTextView tvNoThanks = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoThanks == null) {
        break missingId;
      }

      id = R.id.tvRateAppMsg;
      AppCompatTextView tvRateAppMsg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRateAppMsg == null) {
        break missingId;
      }

      id = R.id.tvRateNow;
      AppCompatTextView tvRateNow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRateNow == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded by this point, so every field passed to the
      // constructor is non-null.
      return new DvgDialogForRateUsBinding((CardView) rootView, cvRateUs, ivRate1, ivRate2, ivRate3,
          ivRate4, ivRate5, rateAppTitle, rlRateButtons, rlRateUs, tvLater, tvNoThanks, tvRateAppMsg,
          tvRateNow);
    }
    // Runs only after a break. id was set just before the failing lookup, so it names the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
