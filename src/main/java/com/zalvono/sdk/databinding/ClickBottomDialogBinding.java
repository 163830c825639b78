/*
 * Wraps the click_bottom_dialog layout so its views are reached through typed final fields. Both
 * inflate overloads build the view tree and pass its root to bind, which looks up five required
 * children in a fixed order and hands them to the private constructor. If any child is absent,
 * bind throws instead of returning a partial binding.
 */
package com.zalvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennono.sdk.view.MaxHeightRecyclerView;
import com.zalvono.sdk.R;

public final class ClickBottomDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final MaxHeightRecyclerView recordList;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView text;

  private ClickBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull ImageView imgEmpty, @NonNull MaxHeightRecyclerView recordList,
      @NonNull TextView save, @NonNull TextView text) {
    this.rootView = rootView;
    this.close = close;
    this.imgEmpty = imgEmpty;
    this.recordList = recordList;
    this.save = save;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here because inflate would then return the parent instead of the
    // new root. The parent still supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.click_bottom_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickBottomDialogBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.rv_record;
      MaxHeightRecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching getRoot.
      return new ClickBottomDialogBinding((LinearLayout) rootView, close, imgEmpty, recordList, save,
          text);
    }
    // id still holds the failed lookup: if close and img_empty are found but rv_record is not, the
    // message ends with the resource name of rv_record.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
