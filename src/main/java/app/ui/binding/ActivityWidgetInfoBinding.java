/*
 * Gives typed access to the six views of the widget info layout: a ViewPager, a DotsIndicator, a
 * back image and three text views. inflate creates the view tree and always passes the root to
 * bind. bind resolves each id in turn and either builds the instance through the private
 * constructor or throws, naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.symedor.notificationinbox.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import androidx.viewbinding.ViewBindings;

public final class ActivityWidgetInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsIndicator dotViewPager;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView next;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatTextView infoTitle;

  @NonNull
  public final ViewPager vpWidgetInfo;

  /**
   * The pager arrives as widgetInfoPager and is stored in vpWidgetInfo. Every field is set once
   * here and never reassigned.
   */
  private ActivityWidgetInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsIndicator dotViewPager, @NonNull AppCompatImageView back,
      @NonNull AppCompatTextView next, @NonNull AppCompatTextView infoText,
      @NonNull AppCompatTextView infoTitle, @NonNull ViewPager widgetInfoPager) {
    this.rootView = rootView;
    this.dotViewPager = dotViewPager;
    this.back = back;
    this.next = next;
    this.infoText = infoText;
    this.infoTitle = infoTitle;
    this.vpWidgetInfo = widgetInfoPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, and parent, if given, only supplies layout
    // parameters until addView attaches it. attachToParent true with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.activity_widget_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the code after this block can report which view was
    // absent. If the DotsIndicator is missing, the first check fails and dotViewPager is reported
    // without the rest being searched.
    missingId: {
      id = R.id.dotViewPager;
      DotsIndicator dotViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dotViewPager == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tvInfoNext;
      AppCompatTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.tvInfoText;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      AppCompatTextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.vpWidgetInfo;
      // The found view is cast to ViewPager at this assignment, so a view of another class under
      // this id throws ClassCastException instead of the missing-view exception.
      ViewPager widgetInfoPager = ViewBindings.findChildViewById(rootView, id);
      if (widgetInfoPager == null) {
        break missingId;
      }

      return new ActivityWidgetInfoBinding((ConstraintLayout) rootView, dotViewPager, back, next,
          infoText, infoTitle, widgetInfoPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
