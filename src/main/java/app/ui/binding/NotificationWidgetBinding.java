/*
 * Gives typed references to the views of the activity_notification_widget layout: color-picker
 * images and containers, a size spinner, hex-code and label text views, and a confirm text view.
 * inflate inflates the layout detached, optionally adds it to a parent, and then calls bind. bind
 * looks up sixteen required children in a fixed order and builds the object only when all sixteen
 * are present. The toolbar is the only child wrapped in an included-layout binding, and this
 * screen holds no ads binding. A missing child ends the search with a NullPointerException naming
 * its resource id.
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

import com.symedor.notificationinbox.R;
import com.skydoves.powerspinner.PowerSpinnerView;
import androidx.viewbinding.ViewBindings;

public final class NotificationWidgetBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivColorPickerBackGround;

  @NonNull
  public final AppCompatImageView ivColorPickerText;

  @NonNull
  public final AppCompatImageView ivSetBgColor;

  @NonNull
  public final AppCompatImageView ivTextColor;

  @NonNull
  public final RelativeLayout rlColorPickerBackGround;

  @NonNull
  public final RelativeLayout rlColorPickerText;

  /**
   * Spinner view from the PowerSpinner library. It is found and cast like the plain views, not
   * wrapped in a binding.
   */
  @NonNull
  public final PowerSpinnerView spDisplayNotificationSize;

  /**
   * The one included layout here, built by ClearAllToolbarBinding.bind from the child with id
   * tbOther.
   */
  @NonNull
  public final ClearAllToolbarBinding tbOther;

  @NonNull
  public final AppCompatTextView tvBackgroundColorOpacity;

  @NonNull
  public final AppCompatTextView tvBg;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvDisplay;

  /**
   * tvHexCodeBg and tvHexCodeTc are two separate ids, each looked up and checked on its own.
   */
  @NonNull
  public final AppCompatTextView tvHexCodeBg;

  @NonNull
  public final AppCompatTextView tvHexCodeTc;

  @NonNull
  public final AppCompatTextView tvTextColor;

  /**
   * Looked up last, so its absence is reported only after all fifteen earlier lookups succeed.
   */
  @NonNull
  public final LinearLayout widgetTop;

  private NotificationWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivColorPickerBackGround,
      @NonNull AppCompatImageView ivColorPickerText, @NonNull AppCompatImageView ivSetBgColor,
      @NonNull AppCompatImageView ivTextColor, @NonNull RelativeLayout rlColorPickerBackGround,
      @NonNull RelativeLayout rlColorPickerText, @NonNull PowerSpinnerView spDisplayNotificationSize,
      @NonNull ClearAllToolbarBinding tbOther, @NonNull AppCompatTextView tvBackgroundColorOpacity,
      @NonNull AppCompatTextView tvBg, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvDisplay, @NonNull AppCompatTextView tvHexCodeBg,
      @NonNull AppCompatTextView tvHexCodeTc, @NonNull AppCompatTextView tvTextColor,
      @NonNull LinearLayout widgetTop) {
    // Each parameter is stored unchanged. All of them come from bind, which passes only non-null
    // views.
    this.rootView = rootView;
    this.ivColorPickerBackGround = ivColorPickerBackGround;
    this.ivColorPickerText = ivColorPickerText;
    this.ivSetBgColor = ivSetBgColor;
    this.ivTextColor = ivTextColor;
    this.rlColorPickerBackGround = rlColorPickerBackGround;
    this.rlColorPickerText = rlColorPickerText;
    this.spDisplayNotificationSize = spDisplayNotificationSize;
    this.tbOther = tbOther;
    this.tvBackgroundColorOpacity = tvBackgroundColorOpacity;
    this.tvBg = tvBg;
    this.tvConfirm = tvConfirm;
    this.tvDisplay = tvDisplay;
    this.tvHexCodeBg = tvHexCodeBg;
    this.tvHexCodeTc = tvHexCodeTc;
    this.tvTextColor = tvTextColor;
    this.widgetTop = widgetTop;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root, which bind needs. Passing parent
    // still lets the inflater derive layout params for it.
    View root = inflater.inflate(R.layout.activity_notification_widget, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so in that case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationWidgetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // First lookup. If it fails, none of the fifteen later ids are checked.
      id = R.id.ivColorPickerBackGround;
      AppCompatImageView ivColorPickerBackGround = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivColorPickerBackGround == null) {
        break missingId;
      }

      id = R.id.ivColorPickerText;
      AppCompatImageView ivColorPickerText = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivColorPickerText == null) {
        break missingId;
      }

      id = R.id.ivSetBgColor;
      AppCompatImageView ivSetBgColor = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSetBgColor == null) {
        break missingId;
      }

      id = R.id.ivTextColor;
      AppCompatImageView ivTextColor = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTextColor == null) {
        break missingId;
      }

      id = R.id.rlColorPickerBackGround;
      RelativeLayout rlColorPickerBackGround = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlColorPickerBackGround == null) {
        break missingId;
      }

      id = R.id.rlColorPickerText;
      RelativeLayout rlColorPickerText = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlColorPickerText == null) {
        break missingId;
      }

      id = R.id.spDisplayNotificationSize;
      // Cast to PowerSpinnerView. A view of another type under this id makes bind throw
      // ClassCastException.
      PowerSpinnerView spDisplayNotificationSize = (PowerSpinnerView) ViewBindings.findChildViewById(rootView, id);
      if (spDisplayNotificationSize == null) {
        break missingId;
      }

      id = R.id.tbOther;
      // Kept as a plain View because the next step wraps it in ClearAllToolbarBinding instead of
      // casting it.
      View tbOther = ViewBindings.findChildViewById(rootView, id);
      if (tbOther == null) {
        break missingId;
      }
      ClearAllToolbarBinding binding_tbOther = ClearAllToolbarBinding.bind(tbOther);

      id = R.id.tvBackgroundColorOpacity;
      AppCompatTextView tvBackgroundColorOpacity = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundColorOpacity == null) {
        break missingId;
      }

      id = R.id.tvBg;
      AppCompatTextView tvBg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AppCompatTextView tvConfirm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDisplay;
      AppCompatTextView tvDisplay = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisplay == null) {
        break missingId;
      }

      id = R.id.tvHexCodeBg;
      AppCompatTextView tvHexCodeBg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHexCodeBg == null) {
        break missingId;
      }

      id = R.id.tvHexCodeTc;
      AppCompatTextView tvHexCodeTc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHexCodeTc == null) {
        break missingId;
      }

      id = R.id.tvTextColor;
      AppCompatTextView tvTextColor = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextColor == null) {
        break missingId;
      }

      id = R.id.widgetTop;
      // Final lookup. Reaching it means every earlier id resolved.
      LinearLayout widgetTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetTop == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws ClassCastException for a root of another
      // type even though all children were found.
      return new NotificationWidgetBinding((RelativeLayout) rootView, ivColorPickerBackGround,
          ivColorPickerText, ivSetBgColor, ivTextColor, rlColorPickerBackGround, rlColorPickerText,
          spDisplayNotificationSize, binding_tbOther, tvBackgroundColorOpacity, tvBg, tvConfirm,
          tvDisplay, tvHexCodeBg, tvHexCodeTc, tvTextColor, widgetTop);
    }
    // id is whichever lookup failed. For example, if tvConfirm is absent, its resource name is
    // reported and tvDisplay through widgetTop are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
