/*
 * Binds a chat row of two text views, under tvChats and tvNotificationPostTime, on a LinearLayout
 * root. inflate creates the row and always delegates to bind, which returns the wrapper or throws,
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.symedor.notificationinbox.R;
import androidx.viewbinding.ViewBindings;

/**
 * R.layout.item_chats
 */
public final class ItemChatsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView chats;

  @NonNull
  public final AppCompatTextView postTime;

  private ItemChatsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView chats,
      @NonNull AppCompatTextView postTime) {
    this.rootView = rootView;
    this.chats = chats;
    this.postTime = postTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The same two ids serve ItemSendReplyBinding's layout. Which layout is inflated, and so how
    // the row is arranged, is decided only by this resource reference.
    View root = inflater.inflate(R.layout.item_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvChats;
      AppCompatTextView chats = ViewBindings.findChildViewById(rootView, id);
      if (chats == null) {
        break missingId;
      }

      id = R.id.tvNotificationPostTime;
      AppCompatTextView postTime = ViewBindings.findChildViewById(rootView, id);
      if (postTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, unlike the RelativeLayout roots of most other rows here.
      return new ItemChatsBinding((LinearLayout) rootView, chats, postTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
