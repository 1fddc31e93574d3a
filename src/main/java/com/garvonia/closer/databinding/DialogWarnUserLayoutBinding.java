/*
 * Binds the dialog_warn_user_layout layout to typed fields for seven required children. These are
 * the same children as the update dialogs plus a tv_message text view. Callers reach bind either
 * through inflate or directly with a root they already hold. bind finds every child before the
 * private constructor runs. The result is an immutable holder whose fields all point into the one
 * view tree returned by getRoot. A missing child stops construction with an exception that names
 * its resource id.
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

public final class DialogWarnUserLayoutBinding implements ViewBinding {
  /**
   * The root view handed to bind, stored after the cast to ConstraintLayout and returned as-is by
   * getRoot.
   */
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

  /**
   * This is the one field this dialog binding has beyond the update dialog bindings. bind requires
   * tv_message in the layout as well.
   */
  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind has found all seven children; no field can be
   * null.
   */
  private DialogWarnUserLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull TextView btBack, @NonNull NeumorphButton btContinue,
      @NonNull Guideline guideCenter, @NonNull ImageView ivWarning, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btBack = btBack;
    this.btContinue = btContinue;
    this.guideCenter = guideCenter;
    this.ivWarning = ivWarning;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarnUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root's layout_ attributes are dropped and the caller decides
    // its layout params when attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarnUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which makes it return the inflated root. The optional attach
    // happens on the next lines instead. attachToParent set to true with a null parent leads to a
    // failure in addView.
    View root = inflater.inflate(R.layout.dialog_warn_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarnUserLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // The checks follow field order, with tv_message checked before tv_title. So a layout missing
    // both reports tv_message.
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

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout. A different root survives the id
      // checks and then fails at this cast with a ClassCastException.
      return new DialogWarnUserLayoutBinding((ConstraintLayout) rootView, blurView, btBack,
          btContinue, guideCenter, ivWarning, tvMessage, tvTitle);
    }
    // Turns the int id into a readable name such as "com.garvonia.closer:id/tv_message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
