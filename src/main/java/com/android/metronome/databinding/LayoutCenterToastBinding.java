/*
 * Binds the layout_center_toast layout: a LinearLayout root holding an ImageView and a content
 * TextView. inflate builds the views and passes the root to bind. bind looks up both children by
 * id, iv first, and returns a binding only if both exist; otherwise it throws naming the first
 * absent one.
 */
package com.android.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.metronome.R;

public final class LayoutCenterToastBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView iv;

  public final TextView tvContent;

  private LayoutCenterToastBinding(LinearLayout rootView, ImageView iv, TextView tvContent) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvContent = tvContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutCenterToastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCenterToastBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the returned view the layout root, not parent. The later addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_center_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCenterToastBinding bind(View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // Because iv is checked first, a layout missing both children reports iv.
      ImageView iv = ViewBindings.findChildViewById(rootView, R.id.iv);
      if (iv == null) {
        id = R.id.iv;
        break missingId;
      }

      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed. A root of another type
      // throws ClassCastException.
      return new LayoutCenterToastBinding((LinearLayout) rootView, iv, tvContent);
    }
    // id was set by the break that led here. getResourceName turns it into package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
