/*
 * Binds the activity_score layout: a LinearLayout root with a button, a TabLayout, a plain
 * TextView, a CountNumberTextView and a ViewPager. inflate creates the tree, optionally adds it to
 * a parent, and passes it to bind, which resolves the five children by id and throws if any is
 * absent.
 */
package com.android.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.android.metronome.R;
import com.android.metronome.custom.CountNumberTextView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWatch;

  @NonNull
  public final TabLayout tl;

  @NonNull
  public final TextView tv;

  @NonNull
  public final CountNumberTextView tvScore;

  @NonNull
  public final ViewPager vp;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private ActivityScoreBinding(@NonNull LinearLayout rootView, @NonNull Button btnWatch,
      @NonNull TabLayout tl, @NonNull TextView tv, @NonNull CountNumberTextView tvScore,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.btnWatch = btnWatch;
    this.tl = tl;
    this.tv = tv;
    this.tvScore = tvScore;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; addView below does that only when attachToParent
    // is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order; the first null result breaks out with id still holding that
    // view's id, so later views are never searched.
    missingId: {
      id = R.id.btn_watch;
      Button btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.tl;
      TabLayout tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_score;
      CountNumberTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Needs a LinearLayout root; another root type makes the cast throw ClassCastException.
      return new ActivityScoreBinding((LinearLayout) rootView, btnWatch, tl, tv, tvScore, vp);
    }
    // The resource name, such as com.android.metronome:id/vp, makes the exception message identify
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
