/*
 * Gives typed access to the three TextViews of the layout_item_consume layout under a LinearLayout
 * root. inflate builds the tree and hands the root to bind, which looks up tv_date, tv_desc and
 * tv_score in that order. bind builds the binding only when all three are found; otherwise it
 * throws NullPointerException naming the first missing id.
 */
package com.android.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.metronome.R;

public final class LayoutItemConsumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvScore;

  private LayoutItemConsumeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvDesc, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   */
  @NonNull
  @CheckResult
  public static LayoutItemConsumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is {@code true} and
   * {@code parent} is {@code null}.
   */
  @NonNull
  @CheckResult
  public static LayoutItemConsumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent without attaching lets the root take layout parameters from it while
    // staying detached for the caller to add.
    View root = inflater.inflate(R.layout.layout_item_consume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new instance of {@link LayoutItemConsumeBinding}.
   */
  @NonNull
  @CheckResult
  public static LayoutItemConsumeBinding bind(@NonNull View view) {
    // Set before each lookup, so a break leaves the id of the view just found missing.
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

      // LayoutItemRewardBinding looks up the same three ids but casts its root to RelativeLayout;
      // binding that layout's tree here would pass every lookup and then throw ClassCastException
      // at this cast.
      return new LayoutItemConsumeBinding((LinearLayout) view, tvDate, tvDesc, tvScore);
    }
    // Example: a root lacking tv_desc yields a message ending in :id/tv_desc.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
