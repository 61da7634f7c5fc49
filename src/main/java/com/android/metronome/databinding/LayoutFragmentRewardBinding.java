/*
 * Gives typed access to the two required children of the layout_fragment_reward layout, a
 * LinearLayout and a ListView under a RelativeLayout root. inflate builds the tree and passes the
 * root to bind, which looks up ll_nothing and then lv_reward_list and throws NullPointerException
 * naming the first one missing.
 */
package com.android.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.metronome.R;

public final class LayoutFragmentRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNothing;

  @NonNull
  public final ListView lvRewardList;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private LayoutFragmentRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNothing, @NonNull ListView lvRewardList) {
    this.rootView = rootView;
    this.llNothing = llNothing;
    this.lvRewardList = lvRewardList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   */
  @NonNull
  @CheckResult
  public static LayoutFragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is {@code true} and
   * {@code parent} is {@code null}.
   */
  @NonNull
  @CheckResult
  public static LayoutFragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand below, so bind receives the RelativeLayout root rather than
    // parent.
    View root = inflater.inflate(R.layout.layout_fragment_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new instance of {@link LayoutFragmentRewardBinding}.
   */
  @NonNull
  @CheckResult
  public static LayoutFragmentRewardBinding bind(@NonNull View view) {
    // Holds the id being looked up; if ll_nothing is missing, the lookup of lv_reward_list is
    // never reached and the message names ll_nothing alone.
    int id;
    missingId: {
      id = R.id.ll_nothing;
      LinearLayout llNothing = ViewBindings.findChildViewById(view, R.id.ll_nothing);
      if (llNothing == null) {
        break missingId;
      }

      id = R.id.lv_reward_list;
      ListView lvRewardList = ViewBindings.findChildViewById(view, R.id.lv_reward_list);
      if (lvRewardList == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; a tree with the same ids under another root type
      // throws ClassCastException here.
      return new LayoutFragmentRewardBinding((RelativeLayout) view, llNothing, lvRewardList);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
