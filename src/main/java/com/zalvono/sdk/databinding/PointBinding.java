/*
 * Binds the point layout: a FrameLayout root containing a text view and a nested FrameLayout item,
 * which bind finds by id after inflate builds them; a missing one aborts with an exception naming
 * it.
 */
package com.zalvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.sdk.R;

public final class PointBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView num;

  /**
   * A child FrameLayout distinct from rootView; bind resolves it by id among the root's
   * descendants, never matching the root itself.
   */
  @NonNull
  public final FrameLayout pointItem;

  private PointBinding(@NonNull FrameLayout rootView, @NonNull TextView num,
      @NonNull FrameLayout pointItem) {
    this.rootView = rootView;
    this.num = num;
    this.pointItem = pointItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the root is added only after inflation, so its
   * params come from parent either way.
   */
  @NonNull
  public static PointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // num is checked first, so when both views are missing the message names num.
      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.point_item;
      FrameLayout pointItem = ViewBindings.findChildViewById(rootView, id);
      if (pointItem == null) {
        break missingId;
      }

      return new PointBinding((FrameLayout) rootView, num, pointItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
