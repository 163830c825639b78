/*
 * Wraps the float_video_record layout, exposing its FrameLayout root and eight children as final
 * typed fields. inflate creates the tree and passes it to bind, which finds each child by an id
 * prefixed float_video_record_ in a fixed order and hands all of them to the private constructor.
 * Fields are assigned once, so the binding stays tied to one view tree. If any child is absent,
 * bind throws with the name of the first missing id rather than returning a partial binding.
 */
package com.zalvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.sdk.R;

public final class FloatVideoRecordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Each field drops the float_video_record_ prefix of its id; this one is read from
   * float_video_record_enter.
   */
  @NonNull
  public final ImageView enter;

  @NonNull
  public final ImageView menuBack;

  @NonNull
  public final ImageView menuClose;

  @NonNull
  public final LinearLayout menuLl;

  @NonNull
  public final ImageView menuStart;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final LinearLayout playLl;

  @NonNull
  public final TextView playTime;

  private FloatVideoRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView enter,
      @NonNull ImageView menuBack, @NonNull ImageView menuClose, @NonNull LinearLayout menuLl,
      @NonNull ImageView menuStart, @NonNull ImageView playIv, @NonNull LinearLayout playLl,
      @NonNull TextView playTime) {
    this.rootView = rootView;
    this.enter = enter;
    this.menuBack = menuBack;
    this.menuClose = menuClose;
    this.menuLl = menuLl;
    this.menuStart = menuStart;
    this.playIv = playIv;
    this.playLl = playLl;
    this.playTime = playTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's root; with attachToRoot true,
    // inflate would return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.float_video_record, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatVideoRecordBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.float_video_record_enter;
      ImageView enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.float_video_record_menu_back;
      ImageView menuBack = ViewBindings.findChildViewById(rootView, id);
      if (menuBack == null) {
        break missingId;
      }

      id = R.id.float_video_record_menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.float_video_record_menu_ll;
      LinearLayout menuLl = ViewBindings.findChildViewById(rootView, id);
      if (menuLl == null) {
        break missingId;
      }

      id = R.id.float_video_record_menu_start;
      ImageView menuStart = ViewBindings.findChildViewById(rootView, id);
      if (menuStart == null) {
        break missingId;
      }

      id = R.id.float_video_record_play_iv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.float_video_record_play_ll;
      LinearLayout playLl = ViewBindings.findChildViewById(rootView, id);
      if (playLl == null) {
        break missingId;
      }

      id = R.id.float_video_record_play_time;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast needs a FrameLayout root, matching getRoot.
      return new FloatVideoRecordBinding((FrameLayout) rootView, enter, menuBack, menuClose,
          menuLl, menuStart, playIv, playLl, playTime);
    }
    // If menu_ll is missing, the four earlier lookups have passed, id holds
    // float_video_record_menu_ll, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
