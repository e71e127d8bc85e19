/*
 * Binds one row of an app list: an icon, a second image under ivInstantApp and the app name, under
 * a RelativeLayout root. inflate creates the row from its layout and attaches it only when asked.
 * bind resolves the three ids in order and either returns the wrapper or throws with the first
 * missing id's name.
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

import com.symedor.notificationinbox.R;
import androidx.viewbinding.ViewBindings;

public final class ItemAppListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final AppCompatImageView instantAppIcon;

  @NonNull
  public final AppCompatTextView appName;

  private ItemAppListBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView appIcon,
      @NonNull AppCompatImageView instantAppIcon, @NonNull AppCompatTextView appName) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.instantAppIcon = instantAppIcon;
    this.appName = appName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the returned view the row root rather than
    // parent. addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivAppIcon and tvAppName are used by other layouts too, but each lookup is confined to
      // rootView's own tree, so a row never picks up another layout's views.
      id = R.id.ivAppIcon;
      AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.ivInstantApp;
      AppCompatImageView instantAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (instantAppIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      return new ItemAppListBinding((RelativeLayout) rootView, appIcon, instantAppIcon, appName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
