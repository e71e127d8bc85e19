/*
 * Binds a batch-time row made of two images and a text view on a RelativeLayout root. inflate
 * builds the row from its layout and optionally attaches it before calling bind. bind checks
 * ivBatchTimeImage, ivDeleteBatchTime and tvBatchTime in order and either returns the wrapper or
 * throws, naming the first missing id.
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

import com.symedor.notificationinbox.R;
import androidx.viewbinding.ViewBindings;

public final class ItemBatchTimeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView batchTimeImage;

  /**
   * Found under ivDeleteBatchTime. This class attaches no listeners to any view; callers do that
   * through these fields.
   */
  @NonNull
  public final AppCompatImageView deleteBatchTimeIcon;

  @NonNull
  public final AppCompatTextView batchTime;

  private ItemBatchTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView batchTimeImage,
      @NonNull AppCompatImageView deleteBatchTimeIcon, @NonNull AppCompatTextView batchTime) {
    this.rootView = rootView;
    this.batchTimeImage = batchTimeImage;
    this.deleteBatchTimeIcon = deleteBatchTimeIcon;
    this.batchTime = batchTime;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_batch_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchTimeBinding bind(@NonNull View rootView) {
    // id starts unassigned and each step sets it before the lookup. Java's definite-assignment
    // rule is met because every break comes after at least one assignment.
    int id;
    missingId: {
      id = R.id.ivBatchTimeImage;
      AppCompatImageView batchTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (batchTimeImage == null) {
        break missingId;
      }

      id = R.id.ivDeleteBatchTime;
      AppCompatImageView deleteBatchTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteBatchTimeIcon == null) {
        break missingId;
      }

      id = R.id.tvBatchTime;
      AppCompatTextView batchTime = ViewBindings.findChildViewById(rootView, id);
      if (batchTime == null) {
        break missingId;
      }

      // The cast to RelativeLayout assumes the row's root type; any other root class throws
      // ClassCastException.
      return new ItemBatchTimeBinding((RelativeLayout) rootView, batchTimeImage, deleteBatchTimeIcon,
          batchTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
