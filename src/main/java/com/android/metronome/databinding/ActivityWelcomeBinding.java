/*
 * Wraps the root of the activity_welcome layout, a LinearLayout, and looks up no child views. Both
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

public final class ActivityWelcomeBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ActivityWelcomeBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the call return the layout root rather than parent. The manual
    // addView then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWelcomeBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    return new ActivityWelcomeBinding((LinearLayout) rootView);
  }
}
