/*
 * Binds a sent-reply row on a LinearLayout root, with the same two text views as the chat row
 * under tvChats and tvNotificationPostTime. inflate creates the row from its own layout resource
 * and passes it to bind, which returns the wrapper or throws, naming the first missing id.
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
 * R.layout.item_send_reply
 */
public final class ItemSendReplyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView chats;

  @NonNull
  public final AppCompatTextView postTime;

  private ItemSendReplyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView chats,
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
  public static ItemSendReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this resource id differs from ItemChatsBinding's inflate, so the two rows can be
    // arranged differently while their ids and field types stay the same.
    View root = inflater.inflate(R.layout.item_send_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches only within rootView, so an inflated chat row and a reply row never
      // share views despite using the same ids.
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

      return new ItemSendReplyBinding((LinearLayout) rootView, chats, postTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
