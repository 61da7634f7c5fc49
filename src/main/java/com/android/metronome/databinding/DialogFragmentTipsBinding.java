/*
 * Binds the dialog_fragment_tips layout, a RelativeLayout root with ten required children: two
 * Buttons, a CheckBox, two separator views, two LinearLayouts and three TextViews. inflate builds
 * the tree and delegates to bind. bind looks each child up by id in a fixed order and either
 * returns a binding with every field non-null or throws naming the first absent child.
 */
package com.android.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.metronome.R;

public final class DialogFragmentTipsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnNegative;

  public final Button btnPositive;

  public final CheckBox cb;

  /**
   * Typed as plain View, so any kind of view carrying the horizontal_line id satisfies the lookup.
   */
  public final View horizontalLine;

  public final LinearLayout ll;

  public final LinearLayout llProtocol;

  public final TextView tvContent;

  public final TextView tvProtocol;

  public final TextView tvTitle;

  /**
   * Like horizontalLine, this accepts any View type under its id.
   */
  public final View verticalLine;

  private DialogFragmentTipsBinding(RelativeLayout rootView, Button btnNegative, Button btnPositive,
      CheckBox cb, View horizontalLine, LinearLayout ll, LinearLayout llProtocol,
      TextView tvContent, TextView tvProtocol, TextView tvTitle, View verticalLine) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.cb = cb;
    this.horizontalLine = horizontalLine;
    this.ll = ll;
    this.llProtocol = llProtocol;
    this.tvContent = tvContent;
    this.tvProtocol = tvProtocol;
    this.tvTitle = tvTitle;
    this.verticalLine = verticalLine;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogFragmentTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogFragmentTipsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind casts to RelativeLayout.
    // Attaching is manual and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFragmentTipsBinding bind(View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // The ten lookups run in this order, and the first null stops the search. For example, if cb
      // and tv_title are both absent, the exception names cb and tv_title is never looked up.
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

      CheckBox cb = ViewBindings.findChildViewById(rootView, R.id.cb);
      if (cb == null) {
        id = R.id.cb;
        break missingId;
      }

      // A View target needs no narrowing cast, so only the absence of the id can fail this step,
      // not the type of the view.
      View horizontalLine = ViewBindings.findChildViewById(rootView, R.id.horizontal_line);
      if (horizontalLine == null) {
        id = R.id.horizontal_line;
        break missingId;
      }

      LinearLayout ll = ViewBindings.findChildViewById(rootView, R.id.ll);
      if (ll == null) {
        id = R.id.ll;
        break missingId;
      }

      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, R.id.ll_protocol);
      if (llProtocol == null) {
        id = R.id.ll_protocol;
        break missingId;
      }

      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      TextView tvProtocol = ViewBindings.findChildViewById(rootView, R.id.tv_protocol);
      if (tvProtocol == null) {
        id = R.id.tv_protocol;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      View verticalLine = ViewBindings.findChildViewById(rootView, R.id.vertical_line);
      if (verticalLine == null) {
        id = R.id.vertical_line;
        break missingId;
      }

      // Reached only after all ten children were found. The cast then requires rootView to be a
      // RelativeLayout, or ClassCastException is thrown.
      return new DialogFragmentTipsBinding((RelativeLayout) rootView, btnNegative, btnPositive, cb,
          horizontalLine, ll, llProtocol, tvContent, tvProtocol, tvTitle, verticalLine);
    }
    // Every break sets id beforehand, so it is always assigned here. The resource name string
    // makes the failing id readable in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
