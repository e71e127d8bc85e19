/*
 * Gives typed references to the views of the activity_notification_detail layout, which is rooted
 * at a RelativeLayout. inflate inflates the layout and hands its root to bind. bind finds five
 * required children in order and wraps the two included layouts, ads and toolbar, in their own
 * binding classes. The first child that is not found ends the search with a NullPointerException
 * naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.symedor.notificationinbox.R;
import androidx.viewbinding.ViewBindings;

public final class NotificationDetailBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llDetailsTop;

  @NonNull
  public final IncludedAdsBinding rlAds;

  /**
   * Binding of the included toolbar layout, built by ClearAllToolbarBinding.bind from the child
   * with id tbOther.
   */
  @NonNull
  public final ClearAllToolbarBinding tbOther;

  @NonNull
  public final AppCompatTextView tvTextDetails;

  @NonNull
  public final AppCompatTextView tvTitleDetails;

  private NotificationDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llDetailsTop, @NonNull IncludedAdsBinding rlAds,
      @NonNull ClearAllToolbarBinding tbOther, @NonNull AppCompatTextView tvTextDetails,
      @NonNull AppCompatTextView tvTitleDetails) {
    this.rootView = rootView;
    this.llDetailsTop = llDetailsTop;
    this.rlAds = rlAds;
    this.tbOther = tbOther;
    this.tvTextDetails = tvTextDetails;
    this.tvTitleDetails = tvTitleDetails;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout's own root, not parent. Attaching
    // is done separately below, and only on request.
    View root = inflater.inflate(R.layout.activity_notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llDetailsTop;
      RelativeLayout llDetailsTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDetailsTop == null) {
        break missingId;
      }

      id = R.id.rlAds;
      // Found as a plain View and turned into the ads binding by IncludedAdsBinding.bind on the
      // next step.
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      IncludedAdsBinding binding_rlAds = IncludedAdsBinding.bind(rlAds);

      id = R.id.tbOther;
      // Found like rlAds: looked up as a plain View, then wrapped by the toolbar binding instead
      // of being cast.
      View tbOther = ViewBindings.findChildViewById(rootView, id);
      if (tbOther == null) {
        break missingId;
      }
      ClearAllToolbarBinding binding_tbOther = ClearAllToolbarBinding.bind(tbOther);

      id = R.id.tvTextDetails;
      AppCompatTextView tvTextDetails = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextDetails == null) {
        break missingId;
      }

      id = R.id.tvTitleDetails;
      AppCompatTextView tvTitleDetails = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDetails == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException
      // even when every child was found.
      return new NotificationDetailBinding((RelativeLayout) rootView, llDetailsTop, binding_rlAds,
          binding_tbOther, tvTextDetails, tvTitleDetails);
    }
    // id is the last lookup tried. For example, it is tbOther if the toolbar include is absent,
    // and tvTextDetails and tvTitleDetails are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
