/*
 * Holds typed references to the views of the activity_app_list_for_batch layout: a RelativeLayout
 * root, a frame, two linear layouts, a tab strip, a pager, a text button and two nested bindings
 * for included layouts. inflate builds the view tree without attaching it, adds it to a parent on
 * request, then hands the root to bind. bind looks up each required child by ID in a fixed order.
 * The first ID it cannot find stops the lookup and is named in a NullPointerException, so a
 * returned instance has every field set. All fields are final and the class keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.symedor.notificationinbox.R;
import com.google.android.material.tabs.TabLayout;

public final class AppListForBatchBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, and bind
   * casts the view it is given to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout host;

  @NonNull
  public final LinearLayout llAppTop;

  @NonNull
  public final LinearLayout llTop;

  /**
   * rlAds and tbOther are bindings of included layouts, not views, and the views inside each
   * include are reached through these objects.
   */
  @NonNull
  public final IncludedAdsBinding rlAds;

  @NonNull
  public final ClearAllToolbarBinding tbOther;

  @NonNull
  public final TabLayout tlAppList;

  @NonNull
  public final AppCompatTextView tvContinueBtn;

  @NonNull
  public final ViewPager vpAppList;

  private AppListForBatchBinding(@NonNull final RelativeLayout rootView,
      @NonNull final FrameLayout host, @NonNull final LinearLayout llAppTop,
      @NonNull final LinearLayout llTop, @NonNull final IncludedAdsBinding rlAds,
      @NonNull final ClearAllToolbarBinding tbOther, @NonNull final TabLayout tlAppList,
      @NonNull final AppCompatTextView tvContinueBtn, @NonNull final ViewPager vpAppList) {
    this.rootView = rootView;
    this.host = host;
    this.llAppTop = llAppTop;
    this.llTop = llTop;
    this.rlAds = rlAds;
    this.tbOther = tbOther;
    this.tlAppList = tlAppList;
    this.tvContinueBtn = tvContinueBtn;
    this.vpAppList = vpAppList;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppListForBatchBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppListForBatchBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params from
    // the parent. It also keeps the returned view as the layout's own root rather than the parent,
    // which bind needs for its cast.
    View root = inflater.inflate(R.layout.activity_app_list_for_batch, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppListForBatchBinding bind(@NonNull final View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the exception below. id still holds
    // the ID last tried, so the message names the first required view that is absent, in lookup
    // order.
    missingId: {
      id = R.id.host;
      FrameLayout host = ViewBindings.findChildViewById(rootView, id);
      if (host == null) {
        break missingId;
      }

      id = R.id.llAppTop;
      LinearLayout llAppTop = ViewBindings.findChildViewById(rootView, id);
      if (llAppTop == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // The included view is bound through its own binding, which runs its own lookups and can
      // throw for an ID missing inside the include before the later IDs here are checked.
      IncludedAdsBinding binding_rlAds = IncludedAdsBinding.bind(rlAds);

      id = R.id.tbOther;
      View tbOther = ViewBindings.findChildViewById(rootView, id);
      if (tbOther == null) {
        break missingId;
      }
      ClearAllToolbarBinding binding_tbOther = ClearAllToolbarBinding.bind(tbOther);

      id = R.id.tlAppList;
      TabLayout tlAppList = ViewBindings.findChildViewById(rootView, id);
      if (tlAppList == null) {
        break missingId;
      }

      id = R.id.tvContinueBtn;
      AppCompatTextView tvContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueBtn == null) {
        break missingId;
      }

      id = R.id.vpAppList;
      ViewPager vpAppList = ViewBindings.findChildViewById(rootView, id);
      if (vpAppList == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout, and any other root type fails
      // with ClassCastException.
      return new AppListForBatchBinding((RelativeLayout) rootView, host, llAppTop, llTop, binding_rlAds, binding_tbOther, tlAppList, tvContinueBtn, vpAppList);
    }
    // getResourceName turns the numeric ID into its package:id/name form, so the message shows,
    // for example, llTop rather than a number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
