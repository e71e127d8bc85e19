/*
 * Binds a notification row under a RelativeLayout root. The row holds an app icon, two
 * LinearLayout groups, and text views for count, post time, text and title. inflate builds the row
 * and hands it to bind, which resolves the seven ids in a fixed order. bind then either returns
 * the wrapper or throws a NullPointerException naming the first missing id. This class sets no
 * content on the views; it only holds references to them.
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
import androidx.viewbinding.ViewBindings;

public final class ItemNotificationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final LinearLayout itemEnd;

  @NonNull
  public final LinearLayout middle;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatTextView postTime;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  private ItemNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView appIcon, @NonNull LinearLayout itemEnd,
      @NonNull LinearLayout middle, @NonNull AppCompatTextView count,
      @NonNull AppCompatTextView postTime, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.itemEnd = itemEnd;
    this.middle = middle;
    this.count = count;
    this.postTime = postTime;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, and parent only supplies layout
    // parameters. parent must be non-null when attachToParent is true, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If tvNotificationCount is absent, the icon and both groups are
    // found first, the search stops there, and the message names tvNotificationCount even if later
    // ids are also missing.
    missingId: {
      id = R.id.ivNotificationAppIcon;
      AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.llItemEnd;
      LinearLayout itemEnd = ViewBindings.findChildViewById(rootView, id);
      if (itemEnd == null) {
        break missingId;
      }

      id = R.id.tvMiddle;
      // The view under tvMiddle must be a LinearLayout. A view of another class under that id
      // throws ClassCastException at this assignment rather than the missing-view exception.
      LinearLayout middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.tvNotificationCount;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.tvNotificationPostTime;
      AppCompatTextView postTime = ViewBindings.findChildViewById(rootView, id);
      if (postTime == null) {
        break missingId;
      }

      id = R.id.tvNotificationText;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvNotificationTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemNotificationBinding((RelativeLayout) rootView, appIcon, itemEnd, middle, count,
          postTime, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
