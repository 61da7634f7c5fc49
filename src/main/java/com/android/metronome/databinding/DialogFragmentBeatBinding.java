/*
 * Binds the dialog_fragment_beat layout: a RelativeLayout root with cancel and confirm ImageViews,
 * a title LinearLayout and two NumberPicker widgets from the shawnlin library. Instances come only
 * from inflate or bind, because the constructor is private. inflate delegates to bind, which
 * resolves the five children in declaration order and throws on the first absent one. As a result,
 * every public field of a returned binding is non-null.
 */
package com.android.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.metronome.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class DialogFragmentBeatBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivCancel;

  public final ImageView ivConfirm;

  public final LinearLayout llTitle;

  public final NumberPicker npBeat;

  public final NumberPicker npNote;

  private DialogFragmentBeatBinding(RelativeLayout rootView, ImageView ivCancel,
      ImageView ivConfirm, LinearLayout llTitle, NumberPicker npBeat, NumberPicker npNote) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.llTitle = llTitle;
    this.npBeat = npBeat;
    this.npNote = npNote;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogFragmentBeatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogFragmentBeatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind casts. Parent only
    // supplies layout params unless attachToParent is true, and then it must be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFragmentBeatBinding bind(View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // The lookup order decides which id the exception names. For example, if both iv_cancel and
      // np_note are absent, the message reports iv_cancel, and np_note is never searched.
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, R.id.iv_cancel);
      if (ivCancel == null) {
        id = R.id.iv_cancel;
        break missingId;
      }

      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, R.id.iv_confirm);
      if (ivConfirm == null) {
        id = R.id.iv_confirm;
        break missingId;
      }

      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, R.id.ll_title);
      if (llTitle == null) {
        id = R.id.ll_title;
        break missingId;
      }

      NumberPicker npBeat = ViewBindings.findChildViewById(rootView, R.id.np_beat);
      if (npBeat == null) {
        id = R.id.np_beat;
        break missingId;
      }

      NumberPicker npNote = ViewBindings.findChildViewById(rootView, R.id.np_note);
      if (npNote == null) {
        id = R.id.np_note;
        break missingId;
      }

      // The cast runs only after all five children were found. If rootView is not a
      // RelativeLayout, it throws ClassCastException instead of the missing-view exception.
      return new DialogFragmentBeatBinding((RelativeLayout) rootView, ivCancel, ivConfirm, llTitle,
          npBeat, npNote);
    }
    // Every break path assigns id before jumping here, so it is always set. The resource name
    // gives a readable identifier instead of a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
