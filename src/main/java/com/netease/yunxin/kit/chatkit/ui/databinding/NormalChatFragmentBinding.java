/*
 * Binds the normal_chat_fragment layout, a ConstraintLayout root holding a ChatView, notice and
 * top linear layouts, a notice title, a top-up image, a top-down text and a RecyclerView. inflate
 * builds the layout and defers to bind. bind resolves the seven children by ID in field order and
 * throws naming the first one absent, so every public field is non-null.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.normal.view.ChatView;

public final class NormalChatFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatView chatView;

  @NonNull
  public final ImageView ivTopUp;

  @NonNull
  public final LinearLayout llChatTopLayout;

  @NonNull
  public final LinearLayout llTopNotice;

  @NonNull
  public final RecyclerView recyclerViewActivi;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView tvTopDown;

  /**
   * Arguments follow field order; the two LinearLayouts share a type, as do the two TextViews, so
   * a swapped call would still compile but wire the wrong views.
   */
  private NormalChatFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ChatView chatView,
      @NonNull ImageView ivTopUp, @NonNull LinearLayout llChatTopLayout,
      @NonNull LinearLayout llTopNotice, @NonNull RecyclerView recyclerViewActivi,
      @NonNull TextView tvNoticeTitle, @NonNull TextView tvTopDown) {
    this.rootView = rootView;
    this.chatView = chatView;
    this.ivTopUp = ivTopUp;
    this.llChatTopLayout = llChatTopLayout;
    this.llTopNotice = llTopNotice;
    this.recyclerViewActivi = recyclerViewActivi;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvTopDown = tvTopDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true it must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.normal_chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalChatFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the error path with id naming that view; with tv_notice_title
    // and tv_top_down both missing, only tv_notice_title is reported since it is checked first.
    missingId: {
      id = R.id.chatView;
      ChatView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.iv_top_up;
      ImageView ivTopUp = ViewBindings.findChildViewById(rootView, id);
      if (ivTopUp == null) {
        break missingId;
      }

      id = R.id.ll_chat_top_layout;
      LinearLayout llChatTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llChatTopLayout == null) {
        break missingId;
      }

      id = R.id.ll_top_notice;
      LinearLayout llTopNotice = ViewBindings.findChildViewById(rootView, id);
      if (llTopNotice == null) {
        break missingId;
      }

      id = R.id.recyclerView_activi;
      // A view of a different class under this ID throws ClassCastException on assignment rather
      // than the missing-ID error.
      RecyclerView recyclerViewActivi = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewActivi == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_down;
      TextView tvTopDown = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDown == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new NormalChatFragmentBinding((ConstraintLayout) rootView, chatView, ivTopUp,
          llChatTopLayout, llTopNotice, recyclerViewActivi, tvNoticeTitle, tvTopDown);
    }
    // The message carries the full resource name of the missing ID, for example one ending in
    // :id/chatView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
