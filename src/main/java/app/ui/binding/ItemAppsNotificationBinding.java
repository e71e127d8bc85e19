/*
 * Binds a per-app row with an icon, a SwitchCompat and the app name under a RelativeLayout root.
 * inflate builds the row and passes it to bind. bind resolves ivAppIcon, swApps and tvAppName in
 * that order, and either returns the wrapper or throws a NullPointerException that names the first
 * id not found.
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

import com.symedor.notificationinbox.R;
import androidx.viewbinding.ViewBindings;

public final class ItemAppsNotificationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final SwitchCompat appSwitch;

  @NonNull
  public final AppCompatTextView appName;

  private ItemAppsNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView appIcon, @NonNull SwitchCompat appSwitch,
      @NonNull AppCompatTextView appName) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appSwitch = appSwitch;
    this.appName = appName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; the row joins parent solely through the
    // addView below, which needs parent non-null.
    View root = inflater.inflate(R.layout.item_apps_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppsNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAppIcon;
      AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      // If the icon was found but swApps is absent, id now holds swApps, so the message after the
      // block names the switch rather than the icon.
      id = R.id.swApps;
      SwitchCompat appSwitch = ViewBindings.findChildViewById(rootView, id);
      if (appSwitch == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      return new ItemAppsNotificationBinding((RelativeLayout) rootView, appIcon, appSwitch,
          appName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
