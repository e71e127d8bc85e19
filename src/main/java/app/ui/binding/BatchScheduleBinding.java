/*
 * Holds typed references to the views of activity_batch_schedule: a constraint layout, a divider,
 * an add icon, two relative layouts, a CustomRecyclerView, two text views and nested bindings for
 * the ads include and the switch toolbar. The static inflate methods build the tree and pass its
 * root to bind. bind resolves each child by ID in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find. A returned instance therefore has every final field
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.common.module.view.CustomRecyclerView;
import com.symedor.notificationinbox.R;

public final class BatchScheduleBinding {
  /**
   * Private root of the layout, reached by callers through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivAddBatchTime;

  @NonNull
  public final IncludedAdsBinding rlAds;

  @NonNull
  public final RelativeLayout rlBatchTop;

  @NonNull
  public final RelativeLayout rlChatsTop;

  @NonNull
  public final CustomRecyclerView rvBatchTime;

  /**
   * Named otherToolbar, but filled from the view with ID tbOther through the constructor's tbOther
   * parameter.
   */
  @NonNull
  public final ToolbarSwitchBinding otherToolbar;

  @NonNull
  public final AppCompatTextView tvNextBtn;

  @NonNull
  public final AppCompatTextView tvTopText;

  private BatchScheduleBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ConstraintLayout constraintLayout, @NonNull final View divider,
      @NonNull final AppCompatImageView ivAddBatchTime, @NonNull final IncludedAdsBinding rlAds,
      @NonNull final RelativeLayout rlBatchTop, @NonNull final RelativeLayout rlChatsTop,
      @NonNull final CustomRecyclerView rvBatchTime, @NonNull final ToolbarSwitchBinding tbOther,
      @NonNull final AppCompatTextView tvNextBtn, @NonNull final AppCompatTextView tvTopText) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.ivAddBatchTime = ivAddBatchTime;
    this.rlAds = rlAds;
    this.rlBatchTop = rlBatchTop;
    this.rlChatsTop = rlChatsTop;
    this.rvBatchTime = rvBatchTime;
    this.otherToolbar = tbOther;
    this.tvNextBtn = tvNextBtn;
    this.tvTopText = tvTopText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchScheduleBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchScheduleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent, but keeps
    // the returned view as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_batch_schedule, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchScheduleBinding bind(@NonNull final View rootView) {
    int id;
    // Every failed lookup jumps past the return to the exception below. id keeps the last ID
    // tried, so the first missing view in this order is the one reported.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The divider's ID is taken from the com.warkiz.widget R class rather than the app's R, and
      // the lookup matches whichever child carries that ID value.
      id = com.warkiz.widget.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivAddBatchTime;
      AppCompatImageView ivAddBatchTime = ViewBindings.findChildViewById(rootView, id);
      if (ivAddBatchTime == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // The included ads view is bound through IncludedAdsBinding, which performs its own lookups
      // and can throw for a view missing inside the include.
      IncludedAdsBinding binding_rlAds = IncludedAdsBinding.bind(rlAds);

      id = R.id.rlBatchTop;
      RelativeLayout rlBatchTop = ViewBindings.findChildViewById(rootView, id);
      if (rlBatchTop == null) {
        break missingId;
      }

      id = R.id.rlChatsTop;
      RelativeLayout rlChatsTop = ViewBindings.findChildViewById(rootView, id);
      if (rlChatsTop == null) {
        break missingId;
      }

      id = R.id.rvBatchTime;
      CustomRecyclerView rvBatchTime = ViewBindings.findChildViewById(rootView, id);
      if (rvBatchTime == null) {
        break missingId;
      }

      id = R.id.tbOther;
      View tbOther = ViewBindings.findChildViewById(rootView, id);
      if (tbOther == null) {
        break missingId;
      }
      // ToolbarSwitchBinding.bind casts the included view to Toolbar, so tbOther must be a Toolbar
      // root or a ClassCastException follows.
      ToolbarSwitchBinding binding_tbOther = ToolbarSwitchBinding.bind(tbOther);

      id = R.id.tvNextBtn;
      AppCompatTextView tvNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBtn == null) {
        break missingId;
      }

      id = R.id.tvTopText;
      AppCompatTextView tvTopText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new BatchScheduleBinding((RelativeLayout) rootView, constraintLayout, divider, ivAddBatchTime, binding_rlAds, rlBatchTop, rlChatsTop, rvBatchTime, binding_tbOther, tvNextBtn, tvTopText);
    }
    // getResourceName converts the failed numeric ID to its package:id/name form for the error
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
