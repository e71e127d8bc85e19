/*
 * Gives typed references to the views of the activity_reply_chats layout: a reply text field, a
 * send image, a CustomRecyclerView history list, layout containers and three included layouts.
 * inflate inflates the layout detached, optionally adds it to a parent, and passes the root to
 * bind. bind resolves nine required children in a fixed order, and wraps the empty-view, ads and
 * toolbar includes in their own bindings. The first child that is not found stops the search with
 * a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;
import com.symedor.notificationinbox.R;
import androidx.viewbinding.ViewBindings;

public final class ReplyChatsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText edtReplyChats;

  /**
   * Binding from the common module, built around the included child with id emptyViewHistory.
   */
  @NonNull
  public final LayoutRecyclerEmptyviewBinding emptyViewHistory;

  @NonNull
  public final AppCompatImageView ivSendReply;

  /**
   * Declared and cast as a RelativeLayout. A view of another type under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout llBottomChats;

  @NonNull
  public final IncludedAdsBinding rlAds;

  /**
   * rlChatTop and rlChatsTop are distinct ids. Each is looked up and checked separately, and a
   * layout lacking either one fails bind.
   */
  @NonNull
  public final RelativeLayout rlChatTop;

  @NonNull
  public final RelativeLayout rlChatsTop;

  @NonNull
  public final CustomRecyclerView rvChatsHistory;

  @NonNull
  public final ClearAllToolbarBinding tbOther;

  private ReplyChatsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText edtReplyChats,
      @NonNull LayoutRecyclerEmptyviewBinding emptyViewHistory,
      @NonNull AppCompatImageView ivSendReply, @NonNull RelativeLayout llBottomChats,
      @NonNull IncludedAdsBinding rlAds, @NonNull RelativeLayout rlChatTop,
      @NonNull RelativeLayout rlChatsTop, @NonNull CustomRecyclerView rvChatsHistory,
      @NonNull ClearAllToolbarBinding tbOther) {
    this.rootView = rootView;
    this.edtReplyChats = edtReplyChats;
    this.emptyViewHistory = emptyViewHistory;
    this.ivSendReply = ivSendReply;
    this.llBottomChats = llBottomChats;
    this.rlAds = rlAds;
    this.rlChatTop = rlChatTop;
    this.rlChatsTop = rlChatsTop;
    this.rvChatsHistory = rvChatsHistory;
    this.tbOther = tbOther;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root rather than parent. Attaching
    // follows only when requested, and it then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_reply_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyChatsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edtReplyChats;
      AppCompatEditText edtReplyChats = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtReplyChats == null) {
        break missingId;
      }

      id = R.id.emptyViewHistory;
      // Found as a plain View, then wrapped by LayoutRecyclerEmptyviewBinding.bind below.
      View emptyViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHistory == null) {
        break missingId;
      }
      LayoutRecyclerEmptyviewBinding binding_emptyViewHistory = LayoutRecyclerEmptyviewBinding.bind(emptyViewHistory);

      id = R.id.ivSendReply;
      AppCompatImageView ivSendReply = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSendReply == null) {
        break missingId;
      }

      id = R.id.llBottomChats;
      RelativeLayout llBottomChats = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottomChats == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // Built only after rlAds is found. A missing ads include is reported by id before
      // IncludedAdsBinding is ever called.
      IncludedAdsBinding binding_rlAds = IncludedAdsBinding.bind(rlAds);

      id = R.id.rlChatTop;
      RelativeLayout rlChatTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlChatTop == null) {
        break missingId;
      }

      id = R.id.rlChatsTop;
      RelativeLayout rlChatsTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlChatsTop == null) {
        break missingId;
      }

      id = R.id.rvChatsHistory;
      // Cast to CustomRecyclerView from the common module, with the same ClassCastException rule
      // as the other casts.
      CustomRecyclerView rvChatsHistory = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvChatsHistory == null) {
        break missingId;
      }

      id = R.id.tbOther;
      // Last lookup. The toolbar include is wrapped by ClearAllToolbarBinding.bind on the next
      // line.
      View tbOther = ViewBindings.findChildViewById(rootView, id);
      if (tbOther == null) {
        break missingId;
      }
      ClearAllToolbarBinding binding_tbOther = ClearAllToolbarBinding.bind(tbOther);

      // Reached only after all nine lookups succeed. The root must be a RelativeLayout for the
      // cast to pass.
      return new ReplyChatsBinding((RelativeLayout) rootView, edtReplyChats,
          binding_emptyViewHistory, ivSendReply, llBottomChats, binding_rlAds, rlChatTop,
          rlChatsTop, rvChatsHistory, binding_tbOther);
    }
    // id still holds the failed lookup. For example, if ivSendReply is absent, edtReplyChats and
    // emptyViewHistory have already been found, and ivSendReply's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
