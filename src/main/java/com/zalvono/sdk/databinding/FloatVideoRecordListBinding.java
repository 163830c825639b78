/*
 * Wraps the float_video_record_list layout, exposing its LinearLayout root, two LinearLayout
 * children, a FrameLayout and a RecyclerView as final fields. inflate builds the tree and
 * delegates to bind, which finds each child by a float_video_record_list_ id in a fixed order
 * before calling the private constructor. A missing child ends binding with an exception naming
 * its id.
 */
package com.zalvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.sdk.R;

public final class FloatVideoRecordListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final FrameLayout barFl;

  @NonNull
  public final LinearLayout empty;

  /**
   * Bound from float_video_record_list_recyclerview and typed as the plain RecyclerView, so any
   * RecyclerView subclass in the layout also fits.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FloatVideoRecordListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull FrameLayout barFl, @NonNull LinearLayout empty,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.back = back;
    this.barFl = barFl;
    this.empty = empty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatVideoRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatVideoRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets this layout's root, not the parent; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.float_video_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatVideoRecordListBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.float_video_record_list_back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.float_video_record_list_bar_fl;
      FrameLayout barFl = ViewBindings.findChildViewById(rootView, id);
      if (barFl == null) {
        break missingId;
      }

      id = R.id.float_video_record_list_empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.float_video_record_list_recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root must be a LinearLayout for the
      // cast.
      return new FloatVideoRecordListBinding((LinearLayout) rootView, back, barFl, empty,
          recyclerView);
    }
    // If back and bar_fl resolve but empty does not, id holds float_video_record_list_empty and
    // its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
