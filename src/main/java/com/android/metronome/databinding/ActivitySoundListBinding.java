/*
 * Binding for activity_sound_list: a LinearLayout root holding a NoScrollViewPager and a
 * TabLayout. inflate creates the tree, optionally attaches it, and hands it to bind, which looks
 * up both children and builds the binding only when both are found.
 */
package com.android.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.metronome.R;
import com.android.metronome.custom.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySoundListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollViewPager nsvpSound;

  @NonNull
  public final TabLayout tlSound;

  /**
   * Only bind calls this, after confirming both child views exist.
   */
  private ActivitySoundListBinding(@NonNull LinearLayout rootView,
      @NonNull NoScrollViewPager nsvpSound, @NonNull TabLayout tlSound) {
    this.rootView = rootView;
    this.nsvpSound = nsvpSound;
    this.tlSound = tlSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attaching is done by addView below, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_sound_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // nsvp_sound is checked first; if it is absent, tl_sound is never searched and id stays set to
    // nsvp_sound for the message.
    missingId: {
      id = R.id.nsvp_sound;
      NoScrollViewPager nsvpSound = ViewBindings.findChildViewById(rootView, id);
      if (nsvpSound == null) {
        break missingId;
      }

      id = R.id.tl_sound;
      TabLayout tlSound = ViewBindings.findChildViewById(rootView, id);
      if (tlSound == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivitySoundListBinding((LinearLayout) rootView, nsvpSound, tlSound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
