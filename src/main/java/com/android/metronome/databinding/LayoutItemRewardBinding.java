/*
 * Gives typed access to the three TextViews of the layout_item_reward layout under a
 * RelativeLayout root. Each inflate overload ends in bind, which looks up tv_date, tv_desc and
 * tv_score in turn and returns a binding only if all three exist. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.android.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.metronome.R;

public final class LayoutItemRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvScore;

  /**
   * Private; bind is the only caller and has already rejected any missing view.
   */
  private LayoutItemRewardBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvDesc, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvScore = tvScore;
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
  public static LayoutItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is {@code true} and
   * {@code parent} is {@code null}.
   */
  @NonNull
  @CheckResult
  public static LayoutItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets the RelativeLayout root; when attachToParent
    // is true the root is added to parent below.
    View root = inflater.inflate(R.layout.layout_item_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new instance of {@link LayoutItemRewardBinding}.
   */
  @NonNull
  @CheckResult
  public static LayoutItemRewardBinding bind(@NonNull View view) {
    // Each lookup writes its id here first, so after a break it holds the missing view's id.
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(view, R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(view, R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(view, R.id.tv_score);
      if (tvScore == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; a tree with these ids under a LinearLayout root, as
      // LayoutItemConsumeBinding expects, throws ClassCastException here.
      return new LayoutItemRewardBinding((RelativeLayout) view, tvDate, tvDesc, tvScore);
    }
    // If tv_date and tv_score are both missing, lookups stop at tv_date, so the message names only
    // tv_date.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
