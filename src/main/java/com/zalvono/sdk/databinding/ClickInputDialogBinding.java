/*
 * Wraps the click_input_dialog layout, exposing its text input and two text views as final typed
 * fields. inflate creates the tree and delegates to bind, which resolves the three children in the
 * order et_input, save_cancel, save_ok before constructing the binding. The first child not found
 * ends binding with an exception naming its id.
 */
package com.zalvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.sdk.R;

public final class ClickInputDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView saveCancel;

  @NonNull
  public final TextView saveOk;

  private ClickInputDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull TextView saveCancel, @NonNull TextView saveOk) {
    this.rootView = rootView;
    this.input = input;
    this.saveCancel = saveCancel;
    this.saveOk = saveOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the layout root rather than the parent, while
    // the parent can still shape layout params.
    View root = inflater.inflate(R.layout.click_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickInputDialogBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.et_input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.save_cancel;
      TextView saveCancel = ViewBindings.findChildViewById(rootView, id);
      if (saveCancel == null) {
        break missingId;
      }

      id = R.id.save_ok;
      TextView saveOk = ViewBindings.findChildViewById(rootView, id);
      if (saveOk == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new ClickInputDialogBinding((LinearLayout) rootView, input, saveCancel, saveOk);
    }
    // For example, a missing save_ok leaves id at that value, so the message reports its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
