/*
 * Binds the dvg_dialog_buy_adfree layout. inflate creates the view tree without attaching it, adds
 * it to a parent on request, and passes the root to bind. bind looks up five required views in the
 * order the fields are declared and stops at the first one missing, throwing with that view's
 * resource name; on success every field is non-null. The root must be a RelativeLayout, since bind
 * casts it.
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

public final class DvgDialogBuyAdfreeBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView ivDone;

  public final LinearLayout llapp;

  public final AppCompatTextView tvBuy;

  public final AppCompatTextView tvCancel;

  public final AppCompatTextView tvDesc;

  private DvgDialogBuyAdfreeBinding(RelativeLayout rootView,
      AppCompatImageView ivDone, LinearLayout llapp,
      AppCompatTextView tvBuy, AppCompatTextView tvCancel,
      AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.ivDone = ivDone;
    this.llapp = llapp;
    this.tvBuy = tvBuy;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  public static DvgDialogBuyAdfreeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, since the inflater itself is always
   * asked not to attach.
   */
  public static DvgDialogBuyAdfreeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dvg_dialog_buy_adfree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DvgDialogBuyAdfreeBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivDone;
      // Each cast assumes the layout declares this id on a view of the matching type; another type
      // throws ClassCastException rather than the missing-view error.
      AppCompatImageView ivDone = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.llapp;
      LinearLayout llapp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llapp == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      AppCompatTextView tvBuy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new DvgDialogBuyAdfreeBinding((RelativeLayout) rootView, ivDone, llapp, tvBuy, tvCancel,
          tvDesc);
    }
    // id holds the id of the lookup that broke out, so the message names that view; for example, a
    // missing tvBuy gives its resource name after the prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
