/*
 * Binds the layout_fragment_home layout: a RelativeLayout root with an indicator LinearLayout and
 * an androidx ViewPager. inflate creates the views and passes the root to bind. bind looks up
 * ll_indicator and then vp_home, and returns a binding only if both are present. Otherwise it
 * throws naming the first one missing.
 */
package com.android.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.android.metronome.R;

public final class LayoutFragmentHomeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout llIndicator;

  public final ViewPager vpHome;

  private LayoutFragmentHomeBinding(RelativeLayout rootView, LinearLayout llIndicator,
      ViewPager vpHome) {
    this.rootView = rootView;
    this.llIndicator = llIndicator;
    this.vpHome = vpHome;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutFragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutFragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Manual attaching needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutFragmentHomeBinding bind(View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // Looked up before the pager, so a layout lacking both reports ll_indicator.
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, R.id.ll_indicator);
      if (llIndicator == null) {
        id = R.id.ll_indicator;
        break missingId;
      }

      ViewPager vpHome = ViewBindings.findChildViewById(rootView, R.id.vp_home);
      if (vpHome == null) {
        id = R.id.vp_home;
        break missingId;
      }

      // Reached only when both children exist. The cast fails with ClassCastException if the root
      // is not a RelativeLayout.
      return new LayoutFragmentHomeBinding((RelativeLayout) rootView, llIndicator, vpHome);
    }
    // id holds whichever id triggered the break. getResourceName renders it as package:type/entry
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
