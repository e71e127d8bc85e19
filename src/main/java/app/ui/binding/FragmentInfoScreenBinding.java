/*
 * Binds the info screen fragment layout, whose single required child is a StyledPlayerView under a
 * RelativeLayout root. inflate builds the tree, optionally attaches it and delegates to bind,
 * which returns the wrapper or throws, naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symedor.notificationinbox.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import androidx.viewbinding.ViewBindings;

public final class FragmentInfoScreenBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyledPlayerView exoPlayer;

  private FragmentInfoScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull StyledPlayerView exoPlayer) {
    this.rootView = rootView;
    this.exoPlayer = exoPlayer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so callers with no container pass null and false.
   */
  @NonNull
  public static FragmentInfoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_info_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exoPlayer;
      StyledPlayerView exoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayer == null) {
        break missingId;
      }

      // With a single lookup, reaching the code after this block can only mean exoPlayer was not
      // found. A root that is not a RelativeLayout throws ClassCastException here.
      return new FragmentInfoScreenBinding((RelativeLayout) rootView, exoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
