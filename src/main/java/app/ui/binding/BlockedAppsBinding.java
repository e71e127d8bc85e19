/*
 * Holds typed references to the views of activity_blocked_apps: an icon, a header layout, an
 * all-apps row with its switch, a CustomRecyclerView, two text views and three nested bindings for
 * the empty-state view, the ads include and the clear-all toolbar. inflate creates the tree and
 * forwards its root to bind. bind looks up each required child by ID and throws a
 * NullPointerException with the resource name of the first one missing. Three fields are named
 * differently from their IDs, while the constructor parameters keep the ID names, so the
 * constructor is where that mapping happens.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;
import com.symedor.notificationinbox.R;

public final class BlockedAppsBinding {
  /**
   * Private root of the layout. bind requires a RelativeLayout and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final RelativeLayout llBlockedTop;

  /**
   * Binding of the included empty-state layout from the common module. bind builds it before the
   * later lookups run, so a failure inside it surfaces first.
   */
  @NonNull
  public final LayoutRecyclerEmptyviewBinding recyclerEmptyView;

  @NonNull
  public final IncludedAdsBinding rlAds;

  @NonNull
  public final RelativeLayout rlAllApps;

  /**
   * Filled from the view with ID rvBlockedApps.
   */
  @NonNull
  public final CustomRecyclerView blockedAppsList;

  /**
   * Filled from the view with ID swAllApps.
   */
  @NonNull
  public final SwitchCompat allAppsSwitch;

  /**
   * Filled from the view with ID tbOther. Its type is the clear-all toolbar binding, not the
   * switch toolbar used by the batch screens.
   */
  @NonNull
  public final ClearAllToolbarBinding otherToolbar;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvBlockedAppsText;

  private BlockedAppsBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatImageView ivAppIcon, @NonNull final RelativeLayout llBlockedTop,
      @NonNull final LayoutRecyclerEmptyviewBinding recyclerEmptyView,
      @NonNull final IncludedAdsBinding rlAds, @NonNull final RelativeLayout rlAllApps,
      @NonNull final CustomRecyclerView rvBlockedApps, @NonNull final SwitchCompat swAllApps,
      @NonNull final ClearAllToolbarBinding tbOther, @NonNull final AppCompatTextView tvAppName,
      @NonNull final AppCompatTextView tvBlockedAppsText) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.llBlockedTop = llBlockedTop;
    this.recyclerEmptyView = recyclerEmptyView;
    this.rlAds = rlAds;
    this.rlAllApps = rlAllApps;
    this.blockedAppsList = rvBlockedApps;
    this.allAppsSwitch = swAllApps;
    this.otherToolbar = tbOther;
    this.tvAppName = tvAppName;
    this.tvBlockedAppsText = tvBlockedAppsText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockedAppsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockedAppsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind casts, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_blocked_apps, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedAppsBinding bind(@NonNull final View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to its ID, so the exception below
    // can name it.
    missingId: {
      id = R.id.ivAppIcon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.llBlockedTop;
      RelativeLayout llBlockedTop = ViewBindings.findChildViewById(rootView, id);
      if (llBlockedTop == null) {
        break missingId;
      }

      id = R.id.recyclerEmptyView;
      View recyclerEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEmptyView == null) {
        break missingId;
      }
      // The empty-state include is bound through its own binding, which does its own lookups and
      // may throw for a view missing inside it.
      LayoutRecyclerEmptyviewBinding binding_recyclerEmptyView = LayoutRecyclerEmptyviewBinding.bind(recyclerEmptyView);

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      IncludedAdsBinding binding_rlAds = IncludedAdsBinding.bind(rlAds);

      id = R.id.rlAllApps;
      RelativeLayout rlAllApps = ViewBindings.findChildViewById(rootView, id);
      if (rlAllApps == null) {
        break missingId;
      }

      id = R.id.rvBlockedApps;
      CustomRecyclerView rvBlockedApps = ViewBindings.findChildViewById(rootView, id);
      if (rvBlockedApps == null) {
        break missingId;
      }

      id = R.id.swAllApps;
      SwitchCompat swAllApps = ViewBindings.findChildViewById(rootView, id);
      if (swAllApps == null) {
        break missingId;
      }

      id = R.id.tbOther;
      View tbOther = ViewBindings.findChildViewById(rootView, id);
      if (tbOther == null) {
        break missingId;
      }
      // ClearAllToolbarBinding.bind casts the found view to Toolbar, so the included tbOther
      // layout must have a Toolbar root.
      ClearAllToolbarBinding binding_tbOther = ClearAllToolbarBinding.bind(tbOther);

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvBlockedAppsText;
      AppCompatTextView tvBlockedAppsText = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockedAppsText == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. A root that is not a RelativeLayout still fails
      // here with ClassCastException.
      return new BlockedAppsBinding((RelativeLayout) rootView, ivAppIcon, llBlockedTop, binding_recyclerEmptyView, binding_rlAds, rlAllApps, rvBlockedApps, swAllApps, binding_tbOther, tvAppName, tvBlockedAppsText);
    }
    // The numeric ID is turned into its package:id/name resource name so the message identifies
    // the missing view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
