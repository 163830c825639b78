/*
 * Wraps the click_item_group layout, whose FrameLayout root holds a LinearLayout panel and six
 * image views. inflate builds the tree and passes it to bind, which looks the seven children up in
 * a fixed order and hands them, with the root, to the private constructor. All fields are final
 * and set once, so a binding stays tied to the tree it was built from. Binding stops at the first
 * absent child and throws, never returning a partly filled object.
 */
package com.zalvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.sdk.R;

public final class ClickItemGroupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView eye;

  @NonNull
  public final LinearLayout panel;

  /**
   * Filled from the view with id record, not an id named after this field.
   */
  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final ImageView startStop;

  @NonNull
  public final ImageView subtract;

  private ClickItemGroupBinding(@NonNull FrameLayout rootView, @NonNull ImageView add,
      @NonNull ImageView back, @NonNull ImageView eye, @NonNull LinearLayout panel,
      @NonNull ImageView recordButton, @NonNull ImageView startStop,
      @NonNull ImageView subtract) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.eye = eye;
    this.panel = panel;
    this.recordButton = recordButton;
    this.startStop = startStop;
    this.subtract = subtract;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; with true, inflate would
    // return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.click_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickItemGroupBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.eye;
      ImageView eye = ViewBindings.findChildViewById(rootView, id);
      if (eye == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.record;
      ImageView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.start_stop;
      ImageView startStop = ViewBindings.findChildViewById(rootView, id);
      if (startStop == null) {
        break missingId;
      }

      id = R.id.subtract;
      ImageView subtract = ViewBindings.findChildViewById(rootView, id);
      if (subtract == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast needs a FrameLayout root, as
      // getRoot declares.
      return new ClickItemGroupBinding((FrameLayout) rootView, add, back, eye, panel, recordButton,
          startStop, subtract);
    }
    // Because lookups run in order, a layout missing both eye and subtract reports only eye, the
    // earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
