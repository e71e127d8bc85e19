/*
 * Gives typed references to the views of the activity_notification_inbox layout: a search field, a
 * CustomRecyclerView list, toolbar views and two included layouts. inflate inflates the layout
 * detached, optionally adds it to a parent, and passes the root to bind. bind resolves thirteen
 * required children in a fixed order, and only once all are found does it build the object around
 * the RelativeLayout root. The two toolbar ids come from com.module.R, while all the others come
 * from the app's R. A missing child stops the search with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;
import com.symedor.notificationinbox.R;
import androidx.viewbinding.ViewBindings;

public final class NotificationInboxBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText edtSearch;

  /**
   * Wraps the included child with id emptyViewHistory in the common module's
   * LayoutRecyclerEmptyviewBinding.
   */
  @NonNull
  public final LayoutRecyclerEmptyviewBinding emptyViewHistory;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSpinnerArrow;

  @NonNull
  public final LinearLayout llTopInbox;

  @NonNull
  public final IncludedAdsBinding rlAds;

  @NonNull
  public final RelativeLayout rlToolbarTitle;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final CustomRecyclerView rvNotificationInbox;

  /**
   * Here the tbMain id resolves to a Toolbar held directly. In MainActivityBinding the same id
   * names an included layout wrapped in MainToolbarBinding.
   */
  @NonNull
  public final Toolbar tbMain;

  @NonNull
  public final AppCompatTextView tvClearAll;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  /**
   * Held only as a plain View, so callers get no type-specific methods from it.
   */
  @NonNull
  public final View viewBottom;

  private NotificationInboxBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText edtSearch,
      @NonNull LayoutRecyclerEmptyviewBinding emptyViewHistory, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivSpinnerArrow, @NonNull LinearLayout llTopInbox,
      @NonNull IncludedAdsBinding rlAds, @NonNull RelativeLayout rlToolbarTitle,
      @NonNull RelativeLayout rlView, @NonNull CustomRecyclerView rvNotificationInbox,
      @NonNull Toolbar tbMain, @NonNull AppCompatTextView tvClearAll,
      @NonNull AppCompatTextView tvToolbarTitle, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.emptyViewHistory = emptyViewHistory;
    this.ivBack = ivBack;
    this.ivSpinnerArrow = ivSpinnerArrow;
    this.llTopInbox = llTopInbox;
    this.rlAds = rlAds;
    this.rlToolbarTitle = rlToolbarTitle;
    this.rlView = rlView;
    this.rvNotificationInbox = rvNotificationInbox;
    this.tbMain = tbMain;
    this.tvClearAll = tvClearAll;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewBottom = viewBottom;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout's own root for bind. With
    // attachToRoot true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_notification_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationInboxBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edtSearch;
      AppCompatEditText edtSearch = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.emptyViewHistory;
      // Found as a plain View, then wrapped by LayoutRecyclerEmptyviewBinding.bind rather than
      // cast.
      View emptyViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHistory == null) {
        break missingId;
      }
      LayoutRecyclerEmptyviewBinding binding_emptyViewHistory = LayoutRecyclerEmptyviewBinding.bind(emptyViewHistory);

      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSpinnerArrow;
      AppCompatImageView ivSpinnerArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpinnerArrow == null) {
        break missingId;
      }

      id = R.id.llTopInbox;
      LinearLayout llTopInbox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTopInbox == null) {
        break missingId;
      }

      id = R.id.rlAds;
      // Second included layout. It is handled the same way: found as a View, then wrapped by
      // IncludedAdsBinding.
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      IncludedAdsBinding binding_rlAds = IncludedAdsBinding.bind(rlAds);

      id = R.id.rlToolbarTitle;
      RelativeLayout rlToolbarTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlToolbarTitle == null) {
        break missingId;
      }

      id = R.id.rlView;
      RelativeLayout rlView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.rvNotificationInbox;
      // Cast to the common module's CustomRecyclerView. A view of any other type under this id
      // makes bind throw ClassCastException.
      CustomRecyclerView rvNotificationInbox = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvNotificationInbox == null) {
        break missingId;
      }

      // Resolved from com.module.R, the same id class that MainActivityBinding uses for its
      // toolbar include.
      id = com.module.R.id.tbMain;
      Toolbar tbMain = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }

      id = R.id.tvClearAll;
      AppCompatTextView tvClearAll = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      // Also taken from com.module.R, unlike tvClearAll just above, which uses the app's R.
      id = com.module.R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      // No cast is needed, because the field type is plain View.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root is cast to RelativeLayout, which
      // fails with ClassCastException for a root of another type.
      return new NotificationInboxBinding((RelativeLayout) rootView, edtSearch,
          binding_emptyViewHistory, ivBack, ivSpinnerArrow, llTopInbox, binding_rlAds,
          rlToolbarTitle, rlView, rvNotificationInbox, tbMain, tvClearAll, tvToolbarTitle,
          viewBottom);
    }
    // id holds the lookup that failed. For example, if rvNotificationInbox is absent, the eight
    // lookups before it succeeded, the four after it were skipped, and its resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
