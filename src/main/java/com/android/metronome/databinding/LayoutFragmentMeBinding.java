/*
 * Gives typed access to the eight MeItem rows of the layout_fragment_me layout, held under a
 * LinearLayout root. Inflating the layout resource leads straight into bind. bind looks up the
 * item ids in alphabetical order, from item_about to item_vibrate, and either builds the binding
 * or throws NullPointerException naming the first missing id. Every instance therefore holds all
 * eight items, and its fields never change after construction.
 */
package com.android.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.metronome.R;
import com.android.metronome.custom.MeItem;

/**
 * The root must be a LinearLayout; bind casts to it after finding every item.
 */
public final class LayoutFragmentMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeItem itemAbout;

  @NonNull
  public final MeItem itemFlashlight;

  @NonNull
  public final MeItem itemLanguage;

  @NonNull
  public final MeItem itemNight;

  @NonNull
  public final MeItem itemScore;

  @NonNull
  public final MeItem itemShare;

  @NonNull
  public final MeItem itemSound;

  @NonNull
  public final MeItem itemVibrate;

  /**
   * Private, so a binding only exists once bind has found every item; the arguments arrive in the
   * same alphabetical order as the fields.
   */
  private LayoutFragmentMeBinding(@NonNull LinearLayout rootView, @NonNull MeItem itemAbout,
      @NonNull MeItem itemFlashlight, @NonNull MeItem itemLanguage, @NonNull MeItem itemNight,
      @NonNull MeItem itemScore, @NonNull MeItem itemShare, @NonNull MeItem itemSound,
      @NonNull MeItem itemVibrate) {
    this.rootView = rootView;
    this.itemAbout = itemAbout;
    this.itemFlashlight = itemFlashlight;
    this.itemLanguage = itemLanguage;
    this.itemNight = itemNight;
    this.itemScore = itemScore;
    this.itemShare = itemShare;
    this.itemSound = itemSound;
    this.itemVibrate = itemVibrate;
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
  public static LayoutFragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back with no parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is {@code true} and
   * {@code parent} is {@code null}.
   */
  @NonNull
  @CheckResult
  public static LayoutFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to, so the value handed to bind is the layout
    // root itself and not parent; parent, if not null, still supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_fragment_me, parent, false);
    if (attachToParent) {
      // Done before bind, so a bind failure leaves the root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new instance of {@link LayoutFragmentMeBinding}.
   */
  @NonNull
  @CheckResult
  public static LayoutFragmentMeBinding bind(@NonNull View view) {
    // Tracks the id of the current lookup; each lookup sets it first, so a break reports the right
    // name.
    int id;
    missingId: {
      id = R.id.item_about;
      // A view with this id that is not a MeItem makes the assignment throw ClassCastException
      // before the null check.
      MeItem itemAbout = ViewBindings.findChildViewById(view, R.id.item_about);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.item_flashlight;
      MeItem itemFlashlight = ViewBindings.findChildViewById(view, R.id.item_flashlight);
      if (itemFlashlight == null) {
        break missingId;
      }

      id = R.id.item_language;
      MeItem itemLanguage = ViewBindings.findChildViewById(view, R.id.item_language);
      if (itemLanguage == null) {
        break missingId;
      }

      id = R.id.item_night;
      MeItem itemNight = ViewBindings.findChildViewById(view, R.id.item_night);
      if (itemNight == null) {
        break missingId;
      }

      id = R.id.item_score;
      MeItem itemScore = ViewBindings.findChildViewById(view, R.id.item_score);
      if (itemScore == null) {
        break missingId;
      }

      // Checked in order, so with item_score and item_share both missing, only item_score is
      // reported.
      id = R.id.item_share;
      MeItem itemShare = ViewBindings.findChildViewById(view, R.id.item_share);
      if (itemShare == null) {
        break missingId;
      }

      id = R.id.item_sound;
      MeItem itemSound = ViewBindings.findChildViewById(view, R.id.item_sound);
      if (itemSound == null) {
        break missingId;
      }

      id = R.id.item_vibrate;
      MeItem itemVibrate = ViewBindings.findChildViewById(view, R.id.item_vibrate);
      if (itemVibrate == null) {
        break missingId;
      }

      return new LayoutFragmentMeBinding((LinearLayout) view, itemAbout, itemFlashlight,
          itemLanguage, itemNight, itemScore, itemShare, itemSound, itemVibrate);
    }
    // getResourceName yields the package:type/entry name, so the message for a missing item_sound
    // ends in :id/item_sound.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
