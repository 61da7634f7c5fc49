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
import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * Holds the single list view of layout_fragment_my_sound. The field is non-null, since bind throws
 * when slv is missing.
 */
public final class LayoutFragmentMySoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeMenuListView slv;

  private LayoutFragmentMySoundBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeMenuListView slv) {
    this.rootView = rootView;
    this.slv = slv;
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
  public static LayoutFragmentMySoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is {@code true} and
   * {@code parent} is {@code null}.
   */
  @NonNull
  @CheckResult
  public static LayoutFragmentMySoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind gets the new root and not
    // the parent. A null parent with attachToParent true throws here.
    View root = inflater.inflate(R.layout.layout_fragment_my_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new instance of {@link LayoutFragmentMySoundBinding}.
   */
  @NonNull
  @CheckResult
  public static LayoutFragmentMySoundBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.slv;
      SwipeMenuListView slv = ViewBindings.findChildViewById(view, R.id.slv);
      if (slv == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a LinearLayout.
      return new LayoutFragmentMySoundBinding((LinearLayout) view, slv);
    }
    // This is reached only when slv was not found, so id is R.id.slv.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
