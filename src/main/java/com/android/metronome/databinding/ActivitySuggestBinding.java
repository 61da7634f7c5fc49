/*
 * Wraps the root of the activity_suggest layout, a LinearLayout, and looks up no child views. Both
 * inflate overloads end in bind, which only rejects null and casts, so getRoot returns exactly the
 * view that was inflated or passed in.
 */
package com.android.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.android.metronome.R;

import java.util.Objects;

public final class ActivitySuggestBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ActivitySuggestBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySuggestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySuggestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, and bind needs that root. Attaching is done by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySuggestBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    return new ActivitySuggestBinding((LinearLayout) rootView);
  }
}
