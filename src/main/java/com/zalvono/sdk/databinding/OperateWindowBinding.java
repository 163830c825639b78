/*
 * Binds the operate_window layout, whose LinearLayout root must contain one image view; inflate
 * builds the tree, and bind either wraps the root and that view or throws naming the missing id.
 */
package com.zalvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.sdk.R;

public final class OperateWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only child exposed; bind fails if operate_float is absent or is not an ImageView.
   */
  @NonNull
  public final ImageView operateFloat;

  private OperateWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView operateFloat) {
    this.rootView = rootView;
    this.operateFloat = operateFloat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout_ attributes on the root are dropped.
   */
  @NonNull
  public static OperateWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperateWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.operate_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperateWindowBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only be operate_float when the break is taken.
    missingId: {
      id = R.id.operate_float;
      ImageView operateFloat = ViewBindings.findChildViewById(rootView, id);
      if (operateFloat == null) {
        break missingId;
      }

      return new OperateWindowBinding((LinearLayout) rootView, operateFloat);
    }
    // Reached only when operate_float was not found, so this message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
