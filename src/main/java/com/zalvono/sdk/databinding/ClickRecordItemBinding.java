/*
 * Wraps the click_record_item layout, giving typed access to its LinearLayout root and three text
 * views. inflate produces the tree, and bind resolves delete, record_name and recover in that
 * order before constructing the binding. A child that cannot be found aborts binding with an
 * exception naming its id.
 */
package com.zalvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.sdk.R;

public final class ClickRecordItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView recordName;

  @NonNull
  public final TextView recover;

  private ClickRecordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView delete,
      @NonNull TextView recordName, @NonNull TextView recover) {
    this.rootView = rootView;
    this.delete = delete;
    this.recordName = recordName;
    this.recover = recover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item root itself; attaching, when asked, is
    // done separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.click_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickRecordItemBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.record_name;
      TextView recordName = ViewBindings.findChildViewById(rootView, id);
      if (recordName == null) {
        break missingId;
      }

      id = R.id.recover;
      TextView recover = ViewBindings.findChildViewById(rootView, id);
      if (recover == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, the type getRoot returns.
      return new ClickRecordItemBinding((LinearLayout) rootView, delete, recordName, recover);
    }
    // If delete is found but record_name is not, id still equals record_name, so that name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
