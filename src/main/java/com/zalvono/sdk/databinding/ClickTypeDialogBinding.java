/*
 * Wraps the click_type_dialog layout, holding its LinearLayout root and five text views in final
 * fields. Both inflate overloads create the tree and delegate to bind, which resolves cancel,
 * double_click, long_click, single and slide_click in that order and passes them to the private
 * constructor. The first child not found aborts binding with an exception that names its id, so no
 * binding exists with missing views.
 */
package com.zalvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.sdk.R;

public final class ClickTypeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView doubleClick;

  @NonNull
  public final TextView longClick;

  @NonNull
  public final TextView single;

  @NonNull
  public final TextView slideClick;

  private ClickTypeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView doubleClick, @NonNull TextView longClick, @NonNull TextView single,
      @NonNull TextView slideClick) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.doubleClick = doubleClick;
    this.longClick = longClick;
    this.single = single;
    this.slideClick = slideClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view returned is this layout's root rather than the parent;
    // adding to the parent, when requested, follows as a separate step.
    View root = inflater.inflate(R.layout.click_type_dialog, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickTypeDialogBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.double_click;
      TextView doubleClick = ViewBindings.findChildViewById(rootView, id);
      if (doubleClick == null) {
        break missingId;
      }

      id = R.id.long_click;
      TextView longClick = ViewBindings.findChildViewById(rootView, id);
      if (longClick == null) {
        break missingId;
      }

      id = R.id.single;
      TextView single = ViewBindings.findChildViewById(rootView, id);
      if (single == null) {
        break missingId;
      }

      id = R.id.slide_click;
      TextView slideClick = ViewBindings.findChildViewById(rootView, id);
      if (slideClick == null) {
        break missingId;
      }

      // Reached only after all five lookups returned a view; the cast requires a LinearLayout
      // root.
      return new ClickTypeDialogBinding((LinearLayout) rootView, cancel, doubleClick, longClick,
          single, slideClick);
    }
    // Lookups stop at the first miss, so if single and slide_click are both absent, only single is
    // named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
