/*
 * Binds the item_record_video layout, exposing its two text views, an image view and a rounded
 * thumbnail as final fields. inflate creates the tree and passes it to bind, which looks each
 * child up in order and throws on the first one that is absent.
 */
package com.zalvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennono.sdk.view.RoundImageView;
import com.zalvono.sdk.R;

public final class ItemRecordVideoBinding implements ViewBinding {
  /**
   * Cast from the bound view, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView filename;

  @NonNull
  public final TextView filetime;

  @NonNull
  public final ImageView switchImg;

  /**
   * Custom view class; the layout must declare RoundImageView, or a subclass, at the thumbnail id,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView thumbnail;

  private ItemRecordVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView filename,
      @NonNull TextView filetime, @NonNull ImageView switchImg,
      @NonNull RoundImageView thumbnail) {
    this.rootView = rootView;
    this.filename = filename;
    this.filetime = filetime;
    this.switchImg = switchImg;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root's layout_ attributes are not applied when it is
   * inflated.
   */
  @NonNull
  public static ItemRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_record_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path; when the break is taken, id
    // holds the lookup that just failed.
    missingId: {
      id = R.id.item_record_video_filename;
      TextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.item_record_video_filetime;
      TextView filetime = ViewBindings.findChildViewById(rootView, id);
      if (filetime == null) {
        break missingId;
      }

      id = R.id.item_record_video_switch;
      ImageView switchImg = ViewBindings.findChildViewById(rootView, id);
      if (switchImg == null) {
        break missingId;
      }

      id = R.id.item_record_video_thumbnail;
      RoundImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new ItemRecordVideoBinding((LinearLayout) rootView, filename, filetime, switchImg,
          thumbnail);
    }
    // Reached only through a break, and it reports only the first absent view even if later ones
    // are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
