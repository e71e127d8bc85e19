/*
 * Inflates or wraps the category_dialog layout and holds typed references to its nine category
 * text views and its LinearLayout root. bind looks up each view by id in a fixed order and builds
 * the binding only when all of them are found. inflate just inflates the layout and passes it to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.symedor.notificationinbox.R;

/**
 * Typed references to the views of category_dialog, one text button per category.
 */
public final class CategoryDialogBinding {
  /**
   * Kept private; getRoot returns it as the view that holds all the buttons.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView allButton;

  @NonNull
  public final AppCompatTextView socialButton;

  @NonNull
  public final AppCompatTextView productivityButton;

  @NonNull
  public final AppCompatTextView othersButton;

  @NonNull
  public final AppCompatTextView gamesButton;

  @NonNull
  public final AppCompatTextView moviesButton;

  @NonNull
  public final AppCompatTextView musicButton;

  @NonNull
  public final AppCompatTextView newsButton;

  @NonNull
  public final AppCompatTextView photosButton;

  private CategoryDialogBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatTextView allButton,
      @NonNull final AppCompatTextView socialButton,
      @NonNull final AppCompatTextView productivityButton,
      @NonNull final AppCompatTextView othersButton,
      @NonNull final AppCompatTextView gamesButton,
      @NonNull final AppCompatTextView moviesButton,
      @NonNull final AppCompatTextView musicButton,
      @NonNull final AppCompatTextView newsButton,
      @NonNull final AppCompatTextView photosButton) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.socialButton = socialButton;
    this.productivityButton = productivityButton;
    this.othersButton = othersButton;
    this.gamesButton = gamesButton;
    this.moviesButton = moviesButton;
    this.musicButton = musicButton;
    this.newsButton = newsButton;
    this.photosButton = photosButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the view unattached, and LayoutInflater then
    // ignores the layout_ attributes of the XML root.
    return bind(inflater.inflate(R.layout.category_dialog, null, false));
  }

  @NonNull
  public static CategoryDialogBinding bind(@NonNull final View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips every later lookup and the
    // constructor call. Example: if tvGames is absent, the four earlier views are found, the
    // lookups stop at tvGames, and the exception names that id.
    missingId: {
      id = R.id.tvAll;
      // findChildViewById searches the views under rootView by id and returns null when none
      // matches.
      AppCompatTextView allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.tvSocial;
      AppCompatTextView socialButton = ViewBindings.findChildViewById(rootView, id);
      if (socialButton == null) {
        break missingId;
      }

      id = R.id.tvProductivity;
      AppCompatTextView productivityButton = ViewBindings.findChildViewById(rootView, id);
      if (productivityButton == null) {
        break missingId;
      }

      id = R.id.tvOthers;
      AppCompatTextView othersButton = ViewBindings.findChildViewById(rootView, id);
      if (othersButton == null) {
        break missingId;
      }

      id = R.id.tvGames;
      AppCompatTextView gamesButton = ViewBindings.findChildViewById(rootView, id);
      if (gamesButton == null) {
        break missingId;
      }

      id = R.id.tvMovies;
      AppCompatTextView moviesButton = ViewBindings.findChildViewById(rootView, id);
      if (moviesButton == null) {
        break missingId;
      }

      id = R.id.tvMusic;
      AppCompatTextView musicButton = ViewBindings.findChildViewById(rootView, id);
      if (musicButton == null) {
        break missingId;
      }

      id = R.id.tvNews;
      AppCompatTextView newsButton = ViewBindings.findChildViewById(rootView, id);
      if (newsButton == null) {
        break missingId;
      }

      id = R.id.tvPhotos;
      AppCompatTextView photosButton = ViewBindings.findChildViewById(rootView, id);
      if (photosButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CategoryDialogBinding((LinearLayout) rootView, allButton, socialButton, productivityButton, othersButton, gamesButton, moviesButton, musicButton, newsButton, photosButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
