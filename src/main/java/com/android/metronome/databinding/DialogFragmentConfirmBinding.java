/*
 * Binds the dialog_fragment_confirm layout: a LinearLayout root with negative and positive
 * Buttons, an inner LinearLayout and a title TextView. inflate builds the view tree and passes its
 * root to bind. bind resolves the four children in a fixed order and returns a binding only when
 * all are present; otherwise it throws naming the first absent id.
 */
package com.android.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.metronome.R;

public final class DialogFragmentConfirmBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnNegative;

  public final Button btnPositive;

  public final LinearLayout ll;

  public final TextView tvTitle;

  private DialogFragmentConfirmBinding(LinearLayout rootView, Button btnNegative,
      Button btnPositive, LinearLayout ll, TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.ll = ll;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogFragmentConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogFragmentConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent. Attaching happens
    // separately, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFragmentConfirmBinding bind(View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // Order matters for error reporting. If btn_positive and tv_title are both absent, only
      // btn_positive is named, because the first break skips the rest.
      Button btnNegative = ViewBindings.findChildViewById(rootView, R.id.btn_negative);
      if (btnNegative == null) {
        id = R.id.btn_negative;
        break missingId;
      }

      Button btnPositive = ViewBindings.findChildViewById(rootView, R.id.btn_positive);
      if (btnPositive == null) {
        id = R.id.btn_positive;
        break missingId;
      }

      LinearLayout ll = ViewBindings.findChildViewById(rootView, R.id.ll);
      if (ll == null) {
        id = R.id.ll;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires the root to be a
      // LinearLayout, or a ClassCastException is thrown here.
      return new DialogFragmentConfirmBinding((LinearLayout) rootView, btnNegative, btnPositive, ll,
          tvTitle);
    }
    // id was assigned just before the break that led here. getResourceName renders it as
    // package:type/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
