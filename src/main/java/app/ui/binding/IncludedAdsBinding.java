/*
 * Wraps an already inflated ad section; there is no inflate, and the given root serves both as the
 * private root and as adContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class IncludedAdsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  private IncludedAdsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content) {
    this.rootView = rootView;
    this.adContainer = content;
  }

  @NonNull
  public static IncludedAdsBinding bind(@NonNull View rootView) {
    // Null is rejected up front with a message naming the parameter; a view that is not a
    // RelativeLayout fails at the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout content = (RelativeLayout) rootView;

    return new IncludedAdsBinding((RelativeLayout) rootView, content);
  }
}
