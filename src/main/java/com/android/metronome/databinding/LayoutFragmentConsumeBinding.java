/*
 * Binds the layout_fragment_consume layout: a RelativeLayout root with an llNothing LinearLayout
 * and a ListView. inflate builds the views and passes the root to bind. bind resolves ll_nothing,
 * then lv_consume_list, and returns a binding only when both exist. Otherwise it throws naming the
 * first one missing.
 */
package com.android.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.metronome.R;

public final class LayoutFragmentConsumeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout llNothing;

  public final ListView lvConsumeList;

  private LayoutFragmentConsumeBinding(RelativeLayout rootView, LinearLayout llNothing,
      ListView lvConsumeList) {
    this.rootView = rootView;
    this.llNothing = llNothing;
    this.lvConsumeList = lvConsumeList;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutFragmentConsumeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutFragmentConsumeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_fragment_consume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutFragmentConsumeBinding bind(View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // Checked first, so if both children are absent, the exception names ll_nothing and the list
      // is never searched.
      LinearLayout llNothing = ViewBindings.findChildViewById(rootView, R.id.ll_nothing);
      if (llNothing == null) {
        id = R.id.ll_nothing;
        break missingId;
      }

      ListView lvConsumeList = ViewBindings.findChildViewById(rootView, R.id.lv_consume_list);
      if (lvConsumeList == null) {
        id = R.id.lv_consume_list;
        break missingId;
      }

      // Runs only after both lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new LayoutFragmentConsumeBinding((RelativeLayout) rootView, llNothing, lvConsumeList);
    }
    // Each break assigned id before jumping, so the name resolved here is that of the first
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
