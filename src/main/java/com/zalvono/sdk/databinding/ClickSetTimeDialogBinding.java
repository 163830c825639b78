/*
 * Wraps the click_set_time_dialog layout, exposing its seek bar and three text views as final
 * typed fields. inflate builds the tree and passes it to bind, which looks up seek_bar,
 * seek_cancel, seek_ok and seek_show in that order and then calls the private constructor. Any
 * child not found ends binding with an exception naming the first missing id, so callers never see
 * a binding with absent views.
 */
package com.zalvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.sdk.R;

public final class ClickSetTimeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView seekCancel;

  @NonNull
  public final TextView seekOk;

  @NonNull
  public final TextView seekShow;

  private ClickSetTimeDialogBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar,
      @NonNull TextView seekCancel, @NonNull TextView seekOk, @NonNull TextView seekShow) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.seekCancel = seekCancel;
    this.seekOk = seekOk;
    this.seekShow = seekShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickSetTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickSetTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so bind receives the layout root; the parent, if given,
    // still informs layout params.
    View root = inflater.inflate(R.layout.click_set_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickSetTimeDialogBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_cancel;
      TextView seekCancel = ViewBindings.findChildViewById(rootView, id);
      if (seekCancel == null) {
        break missingId;
      }

      id = R.id.seek_ok;
      TextView seekOk = ViewBindings.findChildViewById(rootView, id);
      if (seekOk == null) {
        break missingId;
      }

      id = R.id.seek_show;
      TextView seekShow = ViewBindings.findChildViewById(rootView, id);
      if (seekShow == null) {
        break missingId;
      }

      // All four lookups succeeded by this point; the root must be a LinearLayout for the cast.
      return new ClickSetTimeDialogBinding((LinearLayout) rootView, seekBar, seekCancel, seekOk,
          seekShow);
    }
    // With seek_bar present but seek_cancel absent, id holds seek_cancel and its name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
