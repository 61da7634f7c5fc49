/*
 * Binds the activity_night_mode layout, whose RelativeLayout root holds a RadioGroup and two radio
 * buttons. bind checks the three ids in order and either returns a binding whose fields are all
 * set or throws naming the first missing view.
 */
package com.android.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.metronome.R;

public final class ActivityNightModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton rbNight;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioGroup rg;

  private ActivityNightModeBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton rbNight,
      @NonNull RadioButton rbNormal, @NonNull RadioGroup rg) {
    this.rootView = rootView;
    this.rbNight = rbNight;
    this.rbNormal = rbNormal;
    this.rg = rg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNightModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below attaches only when asked, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_night_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every break out of this labelled block lands on the throw, with id holding the id of the
    // lookup that came back null.
    missingId: {
      id = R.id.rb_night;
      RadioButton rbNight = ViewBindings.findChildViewById(rootView, id);
      if (rbNight == null) {
        break missingId;
      }

      id = R.id.rb_normal;
      RadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new ActivityNightModeBinding((RelativeLayout) rootView, rbNight, rbNormal, rg);
    }
    // Turns the numeric id into its resource name, for example com.android.metronome:id/rg, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
