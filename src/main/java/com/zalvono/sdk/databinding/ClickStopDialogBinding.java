/*
 * Wraps the click_stop_dialog layout, which exposes only its LinearLayout root. inflate builds the
 * tree and bind wraps it directly, since there are no child views to look up.
 */
package com.zalvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvono.sdk.R;

public final class ClickStopDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private ClickStopDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickStopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickStopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.click_stop_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickStopDialogBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only guard that keeps a null root out of
    // the binding; a null would pass the cast below unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ClickStopDialogBinding((LinearLayout) rootView);
  }
}
