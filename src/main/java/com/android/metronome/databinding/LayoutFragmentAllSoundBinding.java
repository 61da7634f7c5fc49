/*
 * Binds the layout_fragment_all_sound layout: a RelativeLayout root with one required ListView.
 * inflate creates the views and delegates to bind. bind either returns a binding holding that list
 * or throws naming lv_all_sound.
 */
package com.android.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.metronome.R;

public final class LayoutFragmentAllSoundBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ListView lvAllSound;

  private LayoutFragmentAllSoundBinding(RelativeLayout rootView, ListView lvAllSound) {
    this.rootView = rootView;
    this.lvAllSound = lvAllSound;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutFragmentAllSoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutFragmentAllSoundBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Attaching by hand requires a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fragment_all_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutFragmentAllSoundBinding bind(View rootView) {
    // With a single child there is only one break, so a failure here always names lv_all_sound.
    int id;
    missingId: {
      ListView lvAllSound = ViewBindings.findChildViewById(rootView, R.id.lv_all_sound);
      if (lvAllSound == null) {
        id = R.id.lv_all_sound;
        break missingId;
      }

      // This is reached only when the ListView was found. The root must be a RelativeLayout, or
      // the cast throws ClassCastException.
      return new LayoutFragmentAllSoundBinding((RelativeLayout) rootView, lvAllSound);
    }
    // getResourceName converts the int id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
