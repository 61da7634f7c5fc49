/*
 * Gives typed access to the views of the layout_fragment_home_circle layout through one object
 * whose final fields each hold a required child view. Both inflate overloads turn the layout
 * resource into a view tree and pass its root to bind. bind looks up every child id in a fixed
 * order and either builds the object through the private constructor or throws
 * NullPointerException naming the first id it could not find. Because bind is the only caller of
 * the constructor, every instance holds all twenty-four child views plus the root, and none of its
 * fields change afterwards.
 */
package com.android.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.metronome.R;
import com.android.metronome.custom.CircleView;

/**
 * Holds one bound layout_fragment_home_circle tree; bind requires its root to be a LinearLayout,
 * and getRoot returns that same view.
 */
public final class LayoutFragmentHomeCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleView cv;

  @NonNull
  public final EditText etSpeed;

  /**
   * The sixteen numbered image fields are ordered by name as text, so iv10 to iv16 sit between iv1
   * and iv2; the constructor parameters and the bind lookups follow that same order.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv10;

  @NonNull
  public final ImageView iv11;

  @NonNull
  public final ImageView iv12;

  @NonNull
  public final ImageView iv13;

  @NonNull
  public final ImageView iv14;

  @NonNull
  public final ImageView iv15;

  @NonNull
  public final ImageView iv16;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv7;

  @NonNull
  public final ImageView iv8;

  @NonNull
  public final ImageView iv9;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSpeedAdd;

  @NonNull
  public final ImageView ivSpeedMinus;

  @NonNull
  public final LinearLayout llBeat;

  @NonNull
  public final TextView tvBeat;

  @NonNull
  public final TextView tvNote;

  /**
   * Private, so bind is the only way to obtain an instance; it stores each argument as given, with
   * no checks of its own, and relies on bind having rejected any missing view.
   */
  private LayoutFragmentHomeCircleBinding(@NonNull LinearLayout rootView, @NonNull CircleView cv,
      @NonNull EditText etSpeed, @NonNull ImageView iv1, @NonNull ImageView iv10,
      @NonNull ImageView iv11, @NonNull ImageView iv12, @NonNull ImageView iv13,
      @NonNull ImageView iv14, @NonNull ImageView iv15, @NonNull ImageView iv16,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull ImageView iv5, @NonNull ImageView iv6, @NonNull ImageView iv7,
      @NonNull ImageView iv8, @NonNull ImageView iv9, @NonNull ImageView ivPlay,
      @NonNull ImageView ivSpeedAdd, @NonNull ImageView ivSpeedMinus,
      @NonNull LinearLayout llBeat, @NonNull TextView tvBeat, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.cv = cv;
    this.etSpeed = etSpeed;
    this.iv1 = iv1;
    this.iv10 = iv10;
    this.iv11 = iv11;
    this.iv12 = iv12;
    this.iv13 = iv13;
    this.iv14 = iv14;
    this.iv15 = iv15;
    this.iv16 = iv16;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.iv8 = iv8;
    this.iv9 = iv9;
    this.ivPlay = ivPlay;
    this.ivSpeedAdd = ivSpeedAdd;
    this.ivSpeedMinus = ivSpeedMinus;
    this.llBeat = llBeat;
    this.tvBeat = tvBeat;
    this.tvNote = tvNote;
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
  public static LayoutFragmentHomeCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root comes back detached and without layout
    // parameters built from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is {@code true} and
   * {@code parent} is {@code null}.
   */
  @NonNull
  @CheckResult
  public static LayoutFragmentHomeCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: parent then only supplies layout parameters
    // for the root, and attaching is done below, so bind always receives the layout's own root
    // instead of the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.layout_fragment_home_circle, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the root is left attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new instance of {@link LayoutFragmentHomeCircleBinding}.
   */
  @NonNull
  @CheckResult
  public static LayoutFragmentHomeCircleBinding bind(@NonNull View view) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, which the error message below needs.
    int id;
    // Each break missingId skips the return and lands on the error code after the block, so
    // reaching the return means all twenty-four lookups found a view.
    missingId: {
      id = R.id.cv;
      // findChildViewById searches below view and gives null when no descendant has the id; its
      // result is cast to the variable's type, so a view with this id but of another class throws
      // ClassCastException rather than reaching the null check.
      CircleView cv = ViewBindings.findChildViewById(view, R.id.cv);
      if (cv == null) {
        break missingId;
      }

      id = R.id.et_speed;
      EditText etSpeed = ViewBindings.findChildViewById(view, R.id.et_speed);
      if (etSpeed == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(view, R.id.iv_1);
      if (iv1 == null) {
        break missingId;
      }

      // Lookups stop at the first miss in field order: if iv_10 and iv_2 are both absent, only
      // iv_10 is reported, since it is checked first.
      id = R.id.iv_10;
      ImageView iv10 = ViewBindings.findChildViewById(view, R.id.iv_10);
      if (iv10 == null) {
        break missingId;
      }

      id = R.id.iv_11;
      ImageView iv11 = ViewBindings.findChildViewById(view, R.id.iv_11);
      if (iv11 == null) {
        break missingId;
      }

      id = R.id.iv_12;
      ImageView iv12 = ViewBindings.findChildViewById(view, R.id.iv_12);
      if (iv12 == null) {
        break missingId;
      }

      id = R.id.iv_13;
      ImageView iv13 = ViewBindings.findChildViewById(view, R.id.iv_13);
      if (iv13 == null) {
        break missingId;
      }

      id = R.id.iv_14;
      ImageView iv14 = ViewBindings.findChildViewById(view, R.id.iv_14);
      if (iv14 == null) {
        break missingId;
      }

      id = R.id.iv_15;
      ImageView iv15 = ViewBindings.findChildViewById(view, R.id.iv_15);
      if (iv15 == null) {
        break missingId;
      }

      id = R.id.iv_16;
      ImageView iv16 = ViewBindings.findChildViewById(view, R.id.iv_16);
      if (iv16 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(view, R.id.iv_2);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(view, R.id.iv_3);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = ViewBindings.findChildViewById(view, R.id.iv_4);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_5;
      ImageView iv5 = ViewBindings.findChildViewById(view, R.id.iv_5);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv_6;
      ImageView iv6 = ViewBindings.findChildViewById(view, R.id.iv_6);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv_7;
      ImageView iv7 = ViewBindings.findChildViewById(view, R.id.iv_7);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.iv_8;
      ImageView iv8 = ViewBindings.findChildViewById(view, R.id.iv_8);
      if (iv8 == null) {
        break missingId;
      }

      id = R.id.iv_9;
      ImageView iv9 = ViewBindings.findChildViewById(view, R.id.iv_9);
      if (iv9 == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(view, R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_speed_add;
      ImageView ivSpeedAdd = ViewBindings.findChildViewById(view, R.id.iv_speed_add);
      if (ivSpeedAdd == null) {
        break missingId;
      }

      id = R.id.iv_speed_minus;
      ImageView ivSpeedMinus = ViewBindings.findChildViewById(view, R.id.iv_speed_minus);
      if (ivSpeedMinus == null) {
        break missingId;
      }

      id = R.id.ll_beat;
      LinearLayout llBeat = ViewBindings.findChildViewById(view, R.id.ll_beat);
      if (llBeat == null) {
        break missingId;
      }

      id = R.id.tv_beat;
      TextView tvBeat = ViewBindings.findChildViewById(view, R.id.tv_beat);
      if (tvBeat == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(view, R.id.tv_note);
      if (tvNote == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout; any other root type fails here with
      // ClassCastException even after every child was found.
      return new LayoutFragmentHomeCircleBinding((LinearLayout) view, cv, etSpeed, iv1, iv10, iv11,
          iv12, iv13, iv14, iv15, iv16, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, ivPlay, ivSpeedAdd,
          ivSpeedMinus, llBeat, tvBeat, tvNote);
    }
    // getResourceName returns the full package:type/entry form, so a missing iv_5 gives a message
    // ending in :id/iv_5.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
