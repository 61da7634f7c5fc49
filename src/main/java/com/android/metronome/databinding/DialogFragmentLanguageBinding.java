/*
 * Binds the dialog_fragment_language layout: a LinearLayout root with two RadioButtons, their
 * RadioGroup and a title TextView. inflate creates the views and hands the root to bind. bind
 * resolves each child by id from the root in a fixed order and throws on the first one absent. A
 * returned binding therefore has all four fields set.
 */
package com.android.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.metronome.R;

public final class DialogFragmentLanguageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RadioButton rbChinese;

  public final RadioButton rbEnglish;

  public final RadioGroup rg;

  public final TextView tvTitle;

  private DialogFragmentLanguageBinding(LinearLayout rootView, RadioButton rbChinese,
      RadioButton rbEnglish, RadioGroup rg, TextView tvTitle) {
    this.rootView = rootView;
    this.rbChinese = rbChinese;
    this.rbEnglish = rbEnglish;
    this.rg = rg;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogFragmentLanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogFragmentLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent. When
    // attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.dialog_fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFragmentLanguageBinding bind(View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // Each button is searched from rootView itself, not from within rg, so the lookup does not
      // depend on how the buttons are nested.
      RadioButton rbChinese = ViewBindings.findChildViewById(rootView, R.id.rb_chinese);
      if (rbChinese == null) {
        id = R.id.rb_chinese;
        break missingId;
      }

      RadioButton rbEnglish = ViewBindings.findChildViewById(rootView, R.id.rb_english);
      if (rbEnglish == null) {
        id = R.id.rb_english;
        break missingId;
      }

      RadioGroup rg = ViewBindings.findChildViewById(rootView, R.id.rg);
      if (rg == null) {
        id = R.id.rg;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The cast to LinearLayout happens only after all children resolve. A root of another type
      // throws ClassCastException rather than the missing-view message.
      return new DialogFragmentLanguageBinding((LinearLayout) rootView, rbChinese, rbEnglish, rg,
          tvTitle);
    }
    // Only a break reaches this line, and each break set id. getResourceName produces a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
