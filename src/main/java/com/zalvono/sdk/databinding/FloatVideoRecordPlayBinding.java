/*
 * Wraps the views of the float_video_record_play layout so callers reach its ten named children
 * through typed final fields instead of repeated lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind resolves every child in a fixed order and either returns a
 * fully populated binding or throws naming the first id it could not find. Once built, an instance
 * never changes, and its fields point at the live views of the inflated tree.
 */
package com.zalvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennono.sdk.view.FennoNoFrameLayout;
import com.fennono.sdk.view.FennoNoVideoView;
import com.zalvono.sdk.R;

public final class FloatVideoRecordPlayBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to FrameLayout, so a root of any other
   * class fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView curTime;

  @NonNull
  public final FrameLayout progressFl;

  @NonNull
  public final SeekBar progressSeekbar;

  @NonNull
  public final ImageView progressStatus;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final LinearLayout replay;

  @NonNull
  public final LinearLayout replayBackAlt;

  @NonNull
  public final LinearLayout replayBack;

  @NonNull
  public final FennoNoFrameLayout replayFl;

  /**
   * The generic lookup casts its result on assignment, so the layout must declare this custom
   * video view class, or a subclass, at that id.
   */
  @NonNull
  public final FennoNoVideoView videoView;

  /**
   * Private, so bind is the only way to build one, and a binding never exists with a null field.
   */
  private FloatVideoRecordPlayBinding(@NonNull FrameLayout rootView, @NonNull TextView curTime,
      @NonNull FrameLayout progressFl, @NonNull SeekBar progressSeekbar,
      @NonNull ImageView progressStatus, @NonNull TextView totalTime,
      @NonNull LinearLayout replay, @NonNull LinearLayout replayBackAlt,
      @NonNull LinearLayout replayBack, @NonNull FennoNoFrameLayout replayFl,
      @NonNull FennoNoVideoView videoView) {
    this.rootView = rootView;
    this.curTime = curTime;
    this.progressFl = progressFl;
    this.progressSeekbar = progressSeekbar;
    this.progressStatus = progressStatus;
    this.totalTime = totalTime;
    this.replay = replay;
    this.replayBackAlt = replayBackAlt;
    this.replayBack = replayBack;
    this.replayFl = replayFl;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatVideoRecordPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent still supplies layout params for the root's
   * layout_ attributes, then adds the root by hand when asked; attachToParent true with a null
   * parent throws at addView.
   */
  @NonNull
  public static FloatVideoRecordPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_video_record_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatVideoRecordPlayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id holding
    // the view that failed; e.g. if curTime is found but progressFl is not, the error names
    // float_video_record_play_progress_fl and no later lookups run.
    missingId: {
      id = R.id.float_video_record_play_progress_curTime;
      TextView curTime = ViewBindings.findChildViewById(rootView, id);
      if (curTime == null) {
        break missingId;
      }

      id = R.id.float_video_record_play_progress_fl;
      FrameLayout progressFl = ViewBindings.findChildViewById(rootView, id);
      if (progressFl == null) {
        break missingId;
      }

      id = R.id.float_video_record_play_progress_seekbar;
      SeekBar progressSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekbar == null) {
        break missingId;
      }

      id = R.id.float_video_record_play_progress_status;
      ImageView progressStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressStatus == null) {
        break missingId;
      }

      id = R.id.float_video_record_play_progress_totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.float_video_record_play_replay;
      LinearLayout replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      // This id differs from the replay_back lookup below only by its trailing underscore, and
      // both views must be present.
      id = R.id.float_video_record_play_replay_back_;
      LinearLayout replayBackAlt = ViewBindings.findChildViewById(rootView, id);
      if (replayBackAlt == null) {
        break missingId;
      }

      id = R.id.float_video_record_play_replay_back;
      LinearLayout replayBack = ViewBindings.findChildViewById(rootView, id);
      if (replayBack == null) {
        break missingId;
      }

      id = R.id.float_video_record_play_replay_fl;
      FennoNoFrameLayout replayFl = ViewBindings.findChildViewById(rootView, id);
      if (replayFl == null) {
        break missingId;
      }

      id = R.id.float_video_record_play_videoview;
      FennoNoVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new FloatVideoRecordPlayBinding((FrameLayout) rootView, curTime, progressFl,
          progressSeekbar, progressStatus, totalTime, replay, replayBackAlt, replayBack, replayFl,
          videoView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
