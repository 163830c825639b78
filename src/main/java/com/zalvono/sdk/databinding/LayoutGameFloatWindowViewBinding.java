/*
 * Binds layout_game_float_window_view, resolving seven child views, including a custom container
 * type, into final fields of a LinearLayout-rooted binding. Every instance comes from bind, called
 * either directly on an existing view or after inflate has built the tree. bind either returns all
 * seven views or throws for a missing one. Lookups run top to bottom, so the reported id is the
 * earliest absent one in that order.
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

import com.fennono.sdk.view.FennoNoGameFloatWindowContainerFl;
import com.zalvono.sdk.R;

public final class LayoutGameFloatWindowViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView drawerLeft;

  @NonNull
  public final ImageView drawerRight;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final FrameLayout operateFl;

  /**
   * Declared as the custom container class, so the view at game_view_container_fl must be that
   * class or a subclass.
   */
  @NonNull
  public final FennoNoGameFloatWindowContainerFl containerFl;

  /**
   * Declared as FrameLayout and bound from game_view_parent_ll; the generic lookup casts to this
   * type, so changing that view's class in the layout means changing this field too.
   */
  @NonNull
  public final FrameLayout viewParentLl;

  private LayoutGameFloatWindowViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull ImageView drawerLeft, @NonNull ImageView drawerRight,
      @NonNull ImageView expand, @NonNull FrameLayout operateFl,
      @NonNull FennoNoGameFloatWindowContainerFl containerFl,
      @NonNull FrameLayout viewParentLl) {
    this.rootView = rootView;
    this.close = close;
    this.drawerLeft = drawerLeft;
    this.drawerRight = drawerRight;
    this.expand = expand;
    this.operateFl = operateFl;
    this.containerFl = containerFl;
    this.viewParentLl = viewParentLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameFloatWindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to inflate but attaching by hand lets the root pick up parent-specific layout
   * params either way; parent may be null only when attachToParent is false.
   */
  @NonNull
  public static LayoutGameFloatWindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_game_float_window_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameFloatWindowViewBinding bind(@NonNull View rootView) {
    int id;
    // The order of these lookups decides which id is reported when several are missing: close
    // first, the parent view last.
    missingId: {
      id = R.id.game_float_window_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.game_float_window_drawer_left;
      ImageView drawerLeft = ViewBindings.findChildViewById(rootView, id);
      if (drawerLeft == null) {
        break missingId;
      }

      id = R.id.game_float_window_drawer_right;
      ImageView drawerRight = ViewBindings.findChildViewById(rootView, id);
      if (drawerRight == null) {
        break missingId;
      }

      id = R.id.game_float_window_expand;
      ImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.game_float_window_operate_fl;
      FrameLayout operateFl = ViewBindings.findChildViewById(rootView, id);
      if (operateFl == null) {
        break missingId;
      }

      id = R.id.game_view_container_fl;
      FennoNoGameFloatWindowContainerFl containerFl = ViewBindings.findChildViewById(rootView, id);
      if (containerFl == null) {
        break missingId;
      }

      id = R.id.game_view_parent_ll;
      FrameLayout viewParentLl = ViewBindings.findChildViewById(rootView, id);
      if (viewParentLl == null) {
        break missingId;
      }

      // The lookups above do not check the root's class, so a non-LinearLayout root passed to bind
      // throws ClassCastException here, after all children were found.
      return new LayoutGameFloatWindowViewBinding((LinearLayout) rootView, close, drawerLeft,
          drawerRight, expand, operateFl, containerFl, viewParentLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
