/*
 * Holds typed references to the views of activity_demo: a logo image and four text views under a
 * RelativeLayout root. inflate builds the layout detached, adds it to a parent when asked and
 * passes the root to bind. bind finds each child by ID in order and throws a NullPointerException
 * naming the first missing ID. The tvNavigate view is stored in a field named navigateText, and
 * the other fields keep their ID names.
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

public final class DemoBinding {
  /**
   * Private root of the layout. bind requires a RelativeLayout and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView navigateText;

  @NonNull
  public final AppCompatTextView tvSkip;

  private DemoBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatImageView ivLogo, @NonNull final AppCompatTextView tvDescription,
      @NonNull final AppCompatTextView tvName, @NonNull final AppCompatTextView tvNavigate,
      @NonNull final AppCompatTextView tvSkip) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.navigateText = tvNavigate;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root rather than parent, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoBinding bind(@NonNull final View rootView) {
    int id;
    // Any lookup that returns null breaks out to the exception below, with id left at the ID that
    // failed.
    missingId: {
      id = R.id.ivLogo;
      final AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      final AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      final AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNavigate;
      final AppCompatTextView tvNavigate = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigate == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      final AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, even when all five children
      // were found.
      return new DemoBinding((RelativeLayout) rootView, ivLogo, tvDescription, tvName, tvNavigate, tvSkip);
    }
    // getResourceName converts the numeric ID into its package:id/name form so the message is
    // readable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
