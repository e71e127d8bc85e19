/*
 * Holds typed references to the views of activity_info_screen under a ConstraintLayout root: a
 * DotsIndicator, a ViewPager and three text views. inflate creates the tree and passes its root to
 * bind. bind looks up each child by ID and stops at the first missing one with a
 * NullPointerException that names it. The view with ID tvInfoNext is stored as infoNextText, and
 * the other fields keep their ID names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.symedor.notificationinbox.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class InfoScreenBinding {
  /**
   * Root of the layout, which bind requires to be a ConstraintLayout. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only looks up the indicator and the pager; it does not link one to the other.
   */
  @NonNull
  public final DotsIndicator dotViewPager;

  @NonNull
  public final AppCompatTextView infoNextText;

  @NonNull
  public final AppCompatTextView tvInfoText;

  @NonNull
  public final AppCompatTextView tvInfoTitle;

  @NonNull
  public final ViewPager vpWidgetInfo;

  private InfoScreenBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final DotsIndicator dotViewPager, @NonNull final AppCompatTextView tvInfoNext,
      @NonNull final AppCompatTextView tvInfoText, @NonNull final AppCompatTextView tvInfoTitle,
      @NonNull final ViewPager vpWidgetInfo) {
    this.rootView = rootView;
    this.dotViewPager = dotViewPager;
    this.infoNextText = tvInfoNext;
    this.tvInfoText = tvInfoText;
    this.tvInfoTitle = tvInfoTitle;
    this.vpWidgetInfo = vpWidgetInfo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoScreenBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // With attach set to false, the inflater returns the ConstraintLayout root that bind casts,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_info_screen, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoScreenBinding bind(@NonNull final View rootView) {
    int id;
    // A null lookup breaks out of this block with id naming the view that failed. Checks run in
    // the order shown, so the earliest missing ID is reported.
    missingId: {
      id = R.id.dotViewPager;
      DotsIndicator dotViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dotViewPager == null) {
        break missingId;
      }

      id = R.id.tvInfoNext;
      AppCompatTextView tvInfoNext = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoNext == null) {
        break missingId;
      }

      id = R.id.tvInfoText;
      AppCompatTextView tvInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoText == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      AppCompatTextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.vpWidgetInfo;
      ViewPager vpWidgetInfo = ViewBindings.findChildViewById(rootView, id);
      if (vpWidgetInfo == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout fails this cast with ClassCastException.
      return new InfoScreenBinding((ConstraintLayout) rootView, dotViewPager, tvInfoNext, tvInfoText, tvInfoTitle, vpWidgetInfo);
    }
    // The failed numeric ID is turned into its package:id/name resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
