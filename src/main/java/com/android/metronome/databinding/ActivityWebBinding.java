/*
 * Gives typed access to the activity_web layout: a RelativeLayout root holding a toolbar
 * sub-layout, a ProgressBar and a WebView. inflate builds the views and hands the root to bind.
 * bind looks up each required child by id in a fixed order, then either returns a binding holding
 * all of them or throws on the first one that is absent.
 */
package com.android.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.metronome.R;

public final class ActivityWebBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds the toolbar wrapped in its own binding rather than as a raw view; bind builds it from
   * the view it finds under R.id.layout.
   */
  public final LayoutToolbarBinding layout;

  public final ProgressBar pbLoad;

  public final WebView wv;

  private ActivityWebBinding(RelativeLayout rootView, LayoutToolbarBinding layout,
      ProgressBar pbLoad, WebView wv) {
    this.rootView = rootView;
    this.layout = layout;
    this.pbLoad = pbLoad;
    this.wv = wv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent. The
    // manual addView afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebBinding bind(View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      View layout;
      layout = ViewBindings.findChildViewById(rootView, R.id.layout);
      if (layout == null) {
        id = R.id.layout;
        break missingId;
      }
      // This runs before the later lookups, so an exception thrown here surfaces ahead of any
      // report about a missing pb_load or wv.
      LayoutToolbarBinding binding_layout = LayoutToolbarBinding.bind(layout);

      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, R.id.pb_load);
      if (pbLoad == null) {
        id = R.id.pb_load;
        break missingId;
      }

      WebView wv = ViewBindings.findChildViewById(rootView, R.id.wv);
      if (wv == null) {
        id = R.id.wv;
        break missingId;
      }

      return new ActivityWebBinding((RelativeLayout) rootView, binding_layout, pbLoad, wv);
    }
    // This is reached only through a break, and each break sets id first. getResourceName turns
    // the int into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
