/*
 * Holds typed references to the views of activity_batch_main: an IndicatorSeekBar from a widget
 * library, an icon, two relative layouts, seven text views and two nested bindings for the ads
 * include and the switch toolbar. inflate builds the tree detached, attaches it to a parent on
 * request, then calls bind. bind finds each required child by ID and stops at the first missing
 * one with a NullPointerException that names it. Several fields carry names other than their
 * layout IDs. Each lookup therefore reaches the right field through the constructor's parameter
 * order, not through names.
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
import androidx.viewbinding.ViewBindings;

import com.symedor.notificationinbox.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Bindings for activity_batch_main. Some field names differ from the layout IDs they hold:
 * focusIcon is ivFocus, batchTopLayout is llBatchTop, adsLayout is rlAds, otherToolbar is
 * tbOther and seekBar is indicatorSeekBar.
 */
public final class BatchMainBinding {
  /**
   * Root of the layout. bind requires it to be a RelativeLayout, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView focusIcon;

  @NonNull
  public final AppCompatTextView appsSettingsText;

  @NonNull
  public final RelativeLayout batchTopLayout;

  /**
   * adsLayout and otherToolbar are bindings for included layouts, and the views inside each
   * include are reached through them.
   */
  @NonNull
  public final IncludedAdsBinding adsLayout;

  @NonNull
  public final ToolbarSwitchBinding otherToolbar;

  @NonNull
  public final AppCompatTextView arrivesText;

  @NonNull
  public final AppCompatTextView editBatchTimeText;

  @NonNull
  public final AppCompatTextView focusText;

  @NonNull
  public final AppCompatTextView nextBatchArrivalTimeText;

  @NonNull
  public final AppCompatTextView nextBatchTimeText;

  @NonNull
  public final AppCompatTextView topBatchText;

  @NonNull
  public final IndicatorSeekBar seekBar;

  /**
   * The constructor's parameter order does not match the field order. seekBar comes second, and
   * the seventh parameter is appsSettingsText. Callers must follow this order,
   * not the field names.
   */
  private BatchMainBinding(@NonNull final RelativeLayout rootView,
      @NonNull final IndicatorSeekBar seekBar, @NonNull final AppCompatImageView focusIcon,
      @NonNull final RelativeLayout batchTopLayout, @NonNull final IncludedAdsBinding adsLayout,
      @NonNull final ToolbarSwitchBinding otherToolbar,
      @NonNull final AppCompatTextView appsSettingsText,
      @NonNull final AppCompatTextView arrivesText,
      @NonNull final AppCompatTextView editBatchTimeText,
      @NonNull final AppCompatTextView focusText,
      @NonNull final AppCompatTextView nextBatchArrivalTimeText,
      @NonNull final AppCompatTextView nextBatchTimeText,
      @NonNull final AppCompatTextView topBatchText) {
    this.rootView = rootView;
    this.focusIcon = focusIcon;
    // bind fills appsSettingsText from tvAppsSettings.
    this.appsSettingsText = appsSettingsText;
    this.batchTopLayout = batchTopLayout;
    this.adsLayout = adsLayout;
    this.otherToolbar = otherToolbar;
    // arrivesText gets the view looked up as tvArrives.
    this.arrivesText = arrivesText;
    this.editBatchTimeText = editBatchTimeText;
    this.focusText = focusText;
    this.nextBatchArrivalTimeText = nextBatchArrivalTimeText;
    this.nextBatchTimeText = nextBatchTimeText;
    this.topBatchText = topBatchText;
    // seekBar arrives as the second parameter but is assigned last. Every field is final and set
    // exactly once, so the assignment order has no effect.
    this.seekBar = seekBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchMainBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchMainBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout root that
    // bind casts, while still giving it layout params from parent.
    View root = inflater.inflate(R.layout.activity_batch_main, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchMainBinding bind(@NonNull final View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the exception below, with id still set to the
    // ID that failed.
    missingId: {
      // Lookups run in alphabetical order of ID, which matches the constructor's parameter order
      // after rootView.
      id = R.id.indicatorSeekBar;
      // This lookup passes R.id.indicatorSeekBar directly instead of id. Both hold the same value,
      // so the error path still reports the right name.
      final IndicatorSeekBar indicatorSeekBar = ViewBindings.findChildViewById(rootView, R.id.indicatorSeekBar);
      if (indicatorSeekBar == null) {
        break missingId;
      }

      id = R.id.ivFocus;
      final AppCompatImageView ivFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.llBatchTop;
      final RelativeLayout llBatchTop = ViewBindings.findChildViewById(rootView, id);
      if (llBatchTop == null) {
        break missingId;
      }

      id = R.id.rlAds;
      final View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // IncludedAdsBinding.bind runs its own lookups. It may throw for a view missing inside the
      // include before the remaining IDs here are checked.
      final IncludedAdsBinding binding_rlAds = IncludedAdsBinding.bind(rlAds);

      id = R.id.tbOther;
      final View tbOther = ViewBindings.findChildViewById(rootView, id);
      if (tbOther == null) {
        break missingId;
      }
      // The tbOther include must have a Toolbar as its root, because ToolbarSwitchBinding.bind
      // casts the view it receives.
      final ToolbarSwitchBinding binding_tbOther = ToolbarSwitchBinding.bind(tbOther);

      id = R.id.tvAppsSettings;
      final AppCompatTextView tvAppsSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvAppsSettings == null) {
        break missingId;
      }

      id = R.id.tvArrives;
      final AppCompatTextView tvArrives = ViewBindings.findChildViewById(rootView, id);
      if (tvArrives == null) {
        break missingId;
      }

      id = R.id.tvEditBatchTime;
      final AppCompatTextView tvEditBatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEditBatchTime == null) {
        break missingId;
      }

      id = R.id.tvFocusText;
      final AppCompatTextView tvFocusText = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusText == null) {
        break missingId;
      }

      id = R.id.tvNextBatchArrivalTime;
      final AppCompatTextView tvNextBatchArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBatchArrivalTime == null) {
        break missingId;
      }

      id = R.id.tvNextBatchTime;
      final AppCompatTextView tvNextBatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBatchTime == null) {
        break missingId;
      }

      id = R.id.tvTopBatchText;
      final AppCompatTextView tvTopBatchText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBatchText == null) {
        break missingId;
      }

      // The arguments follow the constructor's own order. tvAppsSettings goes to appsSettingsText
      // and tvArrives to arrivesText.
      return new BatchMainBinding((RelativeLayout) rootView, indicatorSeekBar, ivFocus, llBatchTop,
          binding_rlAds, binding_tbOther, tvAppsSettings, tvArrives, tvEditBatchTime, tvFocusText,
          tvNextBatchArrivalTime, tvNextBatchTime, tvTopBatchText);
    }
    // Reached only when a lookup failed. The numeric ID is turned into its package:id/name
    // resource name so the message says which view is missing.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
