/*
 * Binds the instant batch app fragment layout: a CustomRecyclerView list and an included
 * empty-state section wrapped in its own binding, under a RelativeLayout root. bind checks the
 * empty view first, then the list, and throws naming whichever id is missing first. inflate builds
 * the tree and always ends in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;
import com.symedor.notificationinbox.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentInstantBatchAppBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutRecyclerEmptyviewBinding emptyView;

  @NonNull
  public final CustomRecyclerView appList;

  private FragmentInstantBatchAppBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutRecyclerEmptyviewBinding emptyView, @NonNull CustomRecyclerView appList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.appList = appList;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstantBatchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView returns the fragment's own RelativeLayout root
    // even when attaching. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_instant_batch_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstantBatchAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerEmptyView;
      // The included section is looked up as a plain View and wrapped by
      // LayoutRecyclerEmptyviewBinding.bind before the list is searched. If rvAppList is then
      // missing, that wrapper is discarded and the exception names rvAppList.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutRecyclerEmptyviewBinding binding_emptyView = LayoutRecyclerEmptyviewBinding.bind(emptyView);

      id = R.id.rvAppList;
      CustomRecyclerView appList = ViewBindings.findChildViewById(rootView, id);
      if (appList == null) {
        break missingId;
      }

      return new FragmentInstantBatchAppBinding((RelativeLayout) rootView, binding_emptyView,
          appList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
