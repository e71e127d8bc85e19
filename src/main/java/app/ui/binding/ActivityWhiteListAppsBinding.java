/*
 * Holds typed references to every view the white-list apps screen layout needs, so callers reach
 * them without repeated id lookups. inflate builds the view tree from the layout and hands its
 * root to bind. bind looks up nine children by id and wraps the two included sections in their own
 * binding objects. It then either returns a fully populated instance or throws, naming the first
 * id it could not find. The constructor is private and is reached only from bind, and no field is
 * reassigned after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.common.module.view.CustomRecyclerView;
import com.symedor.notificationinbox.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityWhiteListAppsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final LinearLayout whiteListTop;

  /**
   * Wraps the view found under rlAds. IncludedAdsBinding.bind casts that view to RelativeLayout
   * and exposes it as its container.
   */
  @NonNull
  public final IncludedAdsBinding ads;

  @NonNull
  public final RelativeLayout allApps;

  @NonNull
  public final CustomRecyclerView whiteListApps;

  @NonNull
  public final SwitchCompat allAppsSwitch;

  /**
   * Holds the view found under tbOther wrapped by ClearAllToolbarBinding.bind, not the raw view.
   */
  @NonNull
  public final ClearAllToolbarBinding other;

  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final AppCompatTextView whiteListAppsText;

  private ActivityWhiteListAppsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView appIcon, @NonNull LinearLayout whiteListTop,
      @NonNull IncludedAdsBinding ads, @NonNull RelativeLayout allApps,
      @NonNull CustomRecyclerView whiteListApps, @NonNull SwitchCompat allAppsSwitch,
      @NonNull ClearAllToolbarBinding other, @NonNull AppCompatTextView appName,
      @NonNull AppCompatTextView whiteListAppsText) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.whiteListTop = whiteListTop;
    this.ads = ads;
    this.allApps = allApps;
    this.whiteListApps = whiteListApps;
    this.allAppsSwitch = allAppsSwitch;
    this.other = other;
    this.appName = appName;
    this.whiteListAppsText = whiteListAppsText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhiteListAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhiteListAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root from it. Passing false
    // keeps inflate returning the layout's own root rather than parent, and attaching is then done
    // by hand below. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_white_list_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhiteListAppsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so on a break out of this block id names the view
    // that was missing. Lookups stop at the first null: with R.id.rlAllApps absent, the ads
    // binding is already built, but only rlAllApps is reported.
    missingId: {
      id = R.id.ivAppIcon;
      AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.llWhiteListTop;
      LinearLayout whiteListTop = ViewBindings.findChildViewById(rootView, id);
      if (whiteListTop == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }
      IncludedAdsBinding binding_ads = IncludedAdsBinding.bind(ads);

      id = R.id.rlAllApps;
      RelativeLayout allApps = ViewBindings.findChildViewById(rootView, id);
      if (allApps == null) {
        break missingId;
      }

      id = R.id.rvWhiteListApps;
      CustomRecyclerView whiteListApps = ViewBindings.findChildViewById(rootView, id);
      if (whiteListApps == null) {
        break missingId;
      }

      id = R.id.swAllApps;
      SwitchCompat allAppsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allAppsSwitch == null) {
        break missingId;
      }

      id = R.id.tbOther;
      View other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }
      ClearAllToolbarBinding binding_other = ClearAllToolbarBinding.bind(other);

      id = R.id.tvAppName;
      AppCompatTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.tvWhiteListAppsText;
      AppCompatTextView whiteListAppsText = ViewBindings.findChildViewById(rootView, id);
      if (whiteListAppsText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityWhiteListAppsBinding((RelativeLayout) rootView, appIcon, whiteListTop,
          binding_ads, allApps, whiteListApps, allAppsSwitch, binding_other, appName,
          whiteListAppsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
