/*
 * Binds the operate_func_window layout, a FrameLayout root holding sixteen children that range
 * from text labels and icons to their enclosing LinearLayout rows and a ScrollView. inflate builds
 * the tree and forwards the root to bind, and bind can also be called on a view that is already
 * inflated. bind fetches all sixteen views in declaration order and builds the binding only when
 * every one exists; otherwise it throws naming the first id not found. Once the binding exists,
 * every field is final and non-null.
 */
package com.zalvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.sdk.R;

public final class OperateFuncWindowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView automate;

  @NonNull
  public final LinearLayout automateLl;

  @NonNull
  public final ImageView boxImg;

  @NonNull
  public final LinearLayout boxLl;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView exitImg;

  @NonNull
  public final LinearLayout exitLl;

  /**
   * Bound from the id operate_func_window_record; the field name does not match the id's last
   * segment, so search by id when tracing it in the layout.
   */
  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView recordClarity;

  @NonNull
  public final TextView recordHd;

  @NonNull
  public final LinearLayout recordLl;

  @NonNull
  public final TextView recordNormal;

  @NonNull
  public final TextView split;

  @NonNull
  public final LinearLayout splitLl;

  @NonNull
  public final LinearLayout video;

  /**
   * Bound from top_content_sv, the only id here without the operate_func_window_ prefix.
   */
  @NonNull
  public final ScrollView topContentSv;

  /**
   * Argument order must match the call at the end of bind; several parameters share a type, such
   * as the TextViews, so the compiler cannot catch two of them swapped.
   */
  private OperateFuncWindowBinding(@NonNull FrameLayout rootView, @NonNull TextView automate,
      @NonNull LinearLayout automateLl, @NonNull ImageView boxImg,
      @NonNull LinearLayout boxLl, @NonNull ImageView close, @NonNull ImageView exitImg,
      @NonNull LinearLayout exitLl, @NonNull TextView recordText,
      @NonNull TextView recordClarity, @NonNull TextView recordHd,
      @NonNull LinearLayout recordLl, @NonNull TextView recordNormal, @NonNull TextView split,
      @NonNull LinearLayout splitLl, @NonNull LinearLayout video,
      @NonNull ScrollView topContentSv) {
    this.rootView = rootView;
    this.automate = automate;
    this.automateLl = automateLl;
    this.boxImg = boxImg;
    this.boxLl = boxLl;
    this.close = close;
    this.exitImg = exitImg;
    this.exitLl = exitLl;
    this.recordText = recordText;
    this.recordClarity = recordClarity;
    this.recordHd = recordHd;
    this.recordLl = recordLl;
    this.recordNormal = recordNormal;
    this.split = split;
    this.splitLl = splitLl;
    this.video = video;
    this.topContentSv = topContentSv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperateFuncWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used only for layout params unless attachToParent is true, in which case it must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static OperateFuncWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.operate_func_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperateFuncWindowBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so after any break id names the view that failed; e.g. if
    // recordHd is missing and all earlier views are present, the message reports
    // operate_func_window_record_hd.
    missingId: {
      id = R.id.operate_func_window_automate;
      TextView automate = ViewBindings.findChildViewById(rootView, id);
      if (automate == null) {
        break missingId;
      }

      id = R.id.operate_func_window_automate_ll;
      LinearLayout automateLl = ViewBindings.findChildViewById(rootView, id);
      if (automateLl == null) {
        break missingId;
      }

      id = R.id.operate_func_window_box_img;
      ImageView boxImg = ViewBindings.findChildViewById(rootView, id);
      if (boxImg == null) {
        break missingId;
      }

      id = R.id.operate_func_window_box_ll;
      LinearLayout boxLl = ViewBindings.findChildViewById(rootView, id);
      if (boxLl == null) {
        break missingId;
      }

      id = R.id.operate_func_window_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.operate_func_window_exit_img;
      ImageView exitImg = ViewBindings.findChildViewById(rootView, id);
      if (exitImg == null) {
        break missingId;
      }

      id = R.id.operate_func_window_exit_ll;
      LinearLayout exitLl = ViewBindings.findChildViewById(rootView, id);
      if (exitLl == null) {
        break missingId;
      }

      // The id operate_func_window_record is separate from the record_clarity, record_hd,
      // record_ll and record_normal ids below; each is a distinct view.
      id = R.id.operate_func_window_record;
      TextView recordText = ViewBindings.findChildViewById(rootView, id);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.operate_func_window_record_clarity;
      TextView recordClarity = ViewBindings.findChildViewById(rootView, id);
      if (recordClarity == null) {
        break missingId;
      }

      id = R.id.operate_func_window_record_hd;
      TextView recordHd = ViewBindings.findChildViewById(rootView, id);
      if (recordHd == null) {
        break missingId;
      }

      id = R.id.operate_func_window_record_ll;
      LinearLayout recordLl = ViewBindings.findChildViewById(rootView, id);
      if (recordLl == null) {
        break missingId;
      }

      id = R.id.operate_func_window_record_normal;
      TextView recordNormal = ViewBindings.findChildViewById(rootView, id);
      if (recordNormal == null) {
        break missingId;
      }

      id = R.id.operate_func_window_split;
      TextView split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.operate_func_window_split_ll;
      LinearLayout splitLl = ViewBindings.findChildViewById(rootView, id);
      if (splitLl == null) {
        break missingId;
      }

      id = R.id.operate_func_window_video;
      LinearLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Last lookup; if only this view is missing, fifteen successful lookups still end in the
      // exception.
      id = R.id.top_content_sv;
      ScrollView topContentSv = ViewBindings.findChildViewById(rootView, id);
      if (topContentSv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all children are found, so a wrong root class
      // shows up as ClassCastException rather than the missing-id message.
      return new OperateFuncWindowBinding((FrameLayout) rootView, automate, automateLl, boxImg,
          boxLl, close, exitImg, exitLl, recordText, recordClarity, recordHd, recordLl,
          recordNormal, split, splitLl, video, topContentSv);
    }
    // getResourceName yields the full package:type/entry name, which is joined onto the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
