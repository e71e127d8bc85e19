/*
 * Gives typed, final references to the views of the activity_main layout, whose top view is a
 * DrawerLayout. Both inflate methods end in bind, and callers may also pass an already inflated
 * root to bind directly. bind looks up each required child by id in a fixed order and builds the
 * object only when all of them are found. The first id that is not found stops the search, and
 * bind reports it by resource name in a NullPointerException. The two included layouts, ads and
 * toolbar, are exposed through their own binding objects rather than as plain views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.symedor.notificationinbox.R;
import com.google.android.material.navigation.NavigationView;
import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding {
  /**
   * Top view of the layout, and the same object as drawerLayout, because bind derives both from
   * the view it was given.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Taken from the root itself by a cast, not by a child lookup. It therefore can never be
   * reported missing, but a root of any other type makes bind throw ClassCastException.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppCompatImageView ivBatchNotification;

  @NonNull
  public final AppCompatImageView ivHomeTop;

  @NonNull
  public final AppCompatImageView ivNotificationInbox;

  @NonNull
  public final LinearLayout llTopButtons;

  @NonNull
  public final NavigationView navigationView;

  /**
   * Binding of the included ads layout, built from the child found under id rlAds.
   */
  @NonNull
  public final IncludedAdsBinding rlAds;

  @NonNull
  public final NestedScrollView svTop;

  /**
   * Binding of the included toolbar layout. Its id comes from the com.module R class, not from the
   * app's own R.
   */
  @NonNull
  public final MainToolbarBinding tbMain;

  @NonNull
  public final AppCompatTextView tvBlocked;

  @NonNull
  public final AppCompatTextView tvWhiteList;

  @NonNull
  public final AppCompatTextView tvWidget;

  private MainActivityBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull AppCompatImageView ivBatchNotification, @NonNull AppCompatImageView ivHomeTop,
      @NonNull AppCompatImageView ivNotificationInbox, @NonNull LinearLayout llTopButtons,
      @NonNull NavigationView navigationView, @NonNull IncludedAdsBinding rlAds,
      @NonNull NestedScrollView svTop, @NonNull MainToolbarBinding tbMain,
      @NonNull AppCompatTextView tvBlocked, @NonNull AppCompatTextView tvWhiteList,
      @NonNull AppCompatTextView tvWidget) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.ivBatchNotification = ivBatchNotification;
    this.ivHomeTop = ivHomeTop;
    this.ivNotificationInbox = ivNotificationInbox;
    this.llTopButtons = llTopButtons;
    this.navigationView = navigationView;
    this.rlAds = rlAds;
    this.svTop = svTop;
    this.tbMain = tbMain;
    this.tvBlocked = tvBlocked;
    this.tvWhiteList = tvWhiteList;
    this.tvWidget = tvWidget;
  }

  /**
   * Returns the view that was given to bind. When the object was made through inflate, this is the
   * layout's top DrawerLayout.
   */
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from any container and is
   * attached nowhere.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. With true, LayoutInflater returns
    // the parent instead of the inflated root, and bind needs the layout's own top view. Passing
    // parent still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so in that case the caller must supply a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The DrawerLayout is the root itself, so it is cast rather than searched for among the
      // children.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.ivBatchNotification;
      AppCompatImageView ivBatchNotification = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBatchNotification == null) {
        break missingId;
      }

      id = R.id.ivHomeTop;
      AppCompatImageView ivHomeTop = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTop == null) {
        break missingId;
      }

      id = R.id.ivNotificationInbox;
      AppCompatImageView ivNotificationInbox = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationInbox == null) {
        break missingId;
      }

      id = R.id.llTopButtons;
      LinearLayout llTopButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTopButtons == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.rlAds;
      // Kept as a plain View because IncludedAdsBinding.bind wraps it below instead of casting it.
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      IncludedAdsBinding binding_rlAds = IncludedAdsBinding.bind(rlAds);

      id = R.id.svTop;
      NestedScrollView svTop = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svTop == null) {
        break missingId;
      }

      // This toolbar id is resolved from com.module.R, a different resource class from the one
      // every other lookup here uses.
      id = com.module.R.id.tbMain;
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      MainToolbarBinding binding_tbMain = MainToolbarBinding.bind(tbMain);

      id = R.id.tvBlocked;
      AppCompatTextView tvBlocked = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlocked == null) {
        break missingId;
      }

      id = R.id.tvWhiteList;
      AppCompatTextView tvWhiteList = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteList == null) {
        break missingId;
      }

      id = R.id.tvWidget;
      AppCompatTextView tvWidget = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWidget == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is passed twice, once as
      // rootView and once as drawerLayout.
      return new MainActivityBinding((DrawerLayout) rootView, drawerLayout, ivBatchNotification,
          ivHomeTop, ivNotificationInbox, llTopButtons, navigationView, binding_rlAds, svTop,
          binding_tbMain, tvBlocked, tvWhiteList, tvWidget);
    }
    // After a break, id still holds the lookup that failed. For example, if ivHomeTop is absent,
    // ivBatchNotification has already been found, ivNotificationInbox and every later id are never
    // checked, and the name reported is the full resource name of ivHomeTop.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives a name of the form package:type/entry, which is appended to the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
