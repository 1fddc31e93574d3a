/*
 * Binds the dialog_share_layout resource to typed references for seven required children and its
 * ConstraintLayout root. The inflate methods turn the layout resource into a view tree and then
 * call bind. bind searches for each child by ID and builds the binding only after every search
 * succeeds, so every public final field is non-null. A missing child ends the process with a
 * NullPointerException that names its resource, and getRoot returns the top-level view.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

import eightbitlab.com.blurview.BlurView;

import soup.neumorphism.NeumorphButton;

public final class DialogShareLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView btBack;

  @NonNull
  public final NeumorphButton btContinue;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind; the constructor stores the references and does no
   * checking of its own.
   */
  private DialogShareLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull TextView btBack, @NonNull NeumorphButton btContinue,
      @NonNull Guideline guideCenter, @NonNull ImageView ivWarning, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btBack = btBack;
    this.btContinue = btContinue;
    this.guideCenter = guideCenter;
    this.ivWarning = ivWarning;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving false to the inflater means it returns the inflated root even when a parent is
    // supplied, and the parent then only shapes the layout params. Attachment happens on the next
    // lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.bt_back;
      TextView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.bt_continue;
      NeumorphButton btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.guideCenter;
      Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the layout's top-level element must be a
      // ConstraintLayout for this cast to pass.
      return new DialogShareLayoutBinding((ConstraintLayout) rootView, blurView, btBack, btContinue,
          guideCenter, ivWarning, tvSubtitle, tvTitle);
    }
    // id still holds the failed lookup. For example, if iv_warning and tv_title are both absent,
    // the block stops at iv_warning, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
