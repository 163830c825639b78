/*
 * Gives typed access to the views of the chat_dialog_read_authority_tips layout: a LinearLayout
 * root holding an action bar and cancel and confirm text views. Both inflate overloads build the
 * layout and pass it to bind. bind finds each child by ID and throws if any is missing, so every
 * public field is non-null once an instance exists.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class ChatDialogReadAuthorityTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private ChatDialogReadAuthorityTipsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDialogReadAuthorityTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDialogReadAuthorityTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the parent only supplies layout parameters; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.chat_dialog_read_authority_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDialogReadAuthorityTipsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the first failed check breaks out with id still naming the
    // missing view for the error message.
    missingId: {
      id = R.id.action_bar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ChatDialogReadAuthorityTipsBinding((LinearLayout) rootView, actionBar, tvCancel,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
