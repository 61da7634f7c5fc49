/*
 * Gives typed access to the eight required child views of the layout_fragment_home_metronome
 * layout, under a LinearLayout root. The inflate overloads build the tree from the layout resource
 * and pass its root to bind. bind fetches each child by id in field order and returns a binding
 * only when all are found; otherwise it throws NullPointerException with the name of the first
 * missing id. The fields are final and set once by the private constructor.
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
import com.android.metronome.custom.RotatingSeekBar;

public final class LayoutFragmentHomeMetronomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSpeed;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSpeedAdd;

  @NonNull
  public final ImageView ivSpeedMinus;

  @NonNull
  public final LinearLayout llBeat;

  @NonNull
  public final RotatingSeekBar rsb;

  @NonNull
  public final TextView tvBeat;

  @NonNull
  public final TextView tvNote;

  /**
   * Only bind calls this, after confirming every view is present, so no argument is null here.
   */
  private LayoutFragmentHomeMetronomeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSpeed, @NonNull ImageView ivPlay, @NonNull ImageView ivSpeedAdd,
      @NonNull ImageView ivSpeedMinus, @NonNull LinearLayout llBeat, @NonNull RotatingSeekBar rsb,
      @NonNull TextView tvBeat, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.etSpeed = etSpeed;
    this.ivPlay = ivPlay;
    this.ivSpeedAdd = ivSpeedAdd;
    this.ivSpeedMinus = ivSpeedMinus;
    this.llBeat = llBeat;
    this.rsb = rsb;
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
  public static LayoutFragmentHomeMetronomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is {@code true} and
   * {@code parent} is {@code null}.
   */
  @NonNull
  @CheckResult
  public static LayoutFragmentHomeMetronomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned root is always this layout's
    // LinearLayout, which bind expects, and not the parent; parent, when given, still sets the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.layout_fragment_home_metronome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new instance of {@link LayoutFragmentHomeMetronomeBinding}.
   */
  @NonNull
  @CheckResult
  public static LayoutFragmentHomeMetronomeBinding bind(@NonNull View view) {
    // Updated before each lookup so that, on a break, it holds the id that was just found missing.
    int id;
    missingId: {
      id = R.id.et_speed;
      EditText etSpeed = ViewBindings.findChildViewById(view, R.id.et_speed);
      if (etSpeed == null) {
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

      id = R.id.rsb;
      // If a view with id rsb exists but is not a RotatingSeekBar, this throws ClassCastException
      // instead of reaching the null check below.
      RotatingSeekBar rsb = ViewBindings.findChildViewById(view, R.id.rsb);
      if (rsb == null) {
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

      // Succeeds only when the root passed to bind is a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutFragmentHomeMetronomeBinding((LinearLayout) view, etSpeed, ivPlay,
          ivSpeedAdd, ivSpeedMinus, llBeat, rsb, tvBeat, tvNote);
    }
    // Example: if ll_beat and tv_note are both absent, lookups stop at ll_beat, so only its full
    // resource name appears in the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
