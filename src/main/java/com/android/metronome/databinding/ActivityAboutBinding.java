/*
 * Holds typed references to the views of the activity_about layout: a RelativeLayout root with
 * four MeItem rows, an icon, a progress bar and two text views. inflate creates the view tree and
 * hands it to bind, which looks up every child by id and fails fast if one is absent, so callers
 * can read the public fields without null checks.
 */
package com.android.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.metronome.R;
import com.android.metronome.custom.MeItem;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MeItem itemCheckUpdate;

  @NonNull
  public final MeItem itemComment;

  @NonNull
  public final MeItem itemProtocol;

  @NonNull
  public final MeItem itemSuggest;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  /**
   * Private so that instances only come from bind, which has already checked that every view
   * exists.
   */
  private ActivityAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull MeItem itemCheckUpdate, @NonNull MeItem itemComment, @NonNull MeItem itemProtocol,
      @NonNull MeItem itemSuggest, @NonNull ImageView ivIcon, @NonNull ProgressBar pb,
      @NonNull TextView tvCode, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemCheckUpdate = itemCheckUpdate;
    this.itemComment = itemComment;
    this.itemProtocol = itemProtocol;
    this.itemSuggest = itemSuggest;
    this.ivIcon = ivIcon;
    this.pb = pb;
    this.tvCode = tvCode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the layout_ attributes of the root element because it has
    // no container to build layout parameters for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here; attachment is done by addView below, and
    // attachToParent true with a null parent fails with a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and throws on the first one missing, so it needs a view tree
   * built from activity_about or one with the same ids.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id into id before the lookup, so a break out of this block leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.item_check_update;
      MeItem itemCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckUpdate == null) {
        break missingId;
      }

      id = R.id.item_comment;
      MeItem itemComment = ViewBindings.findChildViewById(rootView, id);
      if (itemComment == null) {
        break missingId;
      }

      id = R.id.item_protocol;
      MeItem itemProtocol = ViewBindings.findChildViewById(rootView, id);
      if (itemProtocol == null) {
        break missingId;
      }

      id = R.id.item_suggest;
      MeItem itemSuggest = ViewBindings.findChildViewById(rootView, id);
      if (itemSuggest == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityAboutBinding((RelativeLayout) rootView, itemCheckUpdate, itemComment,
          itemProtocol, itemSuggest, ivIcon, pb, tvCode, tvName);
    }
    // getResourceName gives the full name, such as com.android.metronome:id/pb, which goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
