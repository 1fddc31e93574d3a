/*
 * Binds the dialog_nogps_layout resource to typed references for its seven required child views
 * and its ConstraintLayout root. The inflate methods build the view tree from the layout resource
 * and then pass it to bind; callers can also call bind directly on a tree that already exists.
 * bind finds every child before it calls the constructor, so a binding object only ever exists
 * with all of its fields filled. The fields are public and final, so callers read the views
 * straight from the binding and reach the top-level view through getRoot.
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

public final class DialogNogpsLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is the single method the ViewBinding
   * interface requires.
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
  public final Guideline guideDha;

  @NonNull
  public final Guideline guideIzq;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvSubtitle;

  private DialogNogpsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView,
      @NonNull TextView btBack, @NonNull NeumorphButton btContinue, @NonNull Guideline guideDha,
      @NonNull Guideline guideIzq, @NonNull ImageView ivPicture, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btBack = btBack;
    this.btContinue = btContinue;
    this.guideDha = guideDha;
    this.guideIzq = guideIzq;
    this.ivPicture = ivPicture;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Has no parent, so the root gets no layout params from a container and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static DialogNogpsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNogpsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout params and the
    // inflater returns the layout's own root rather than the parent. Attaching is done in the
    // lines below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_nogps_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNogpsLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.guideDha;
      Guideline guideDha = ViewBindings.findChildViewById(rootView, id);
      if (guideDha == null) {
        break missingId;
      }

      id = R.id.guideIzq;
      Guideline guideIzq = ViewBindings.findChildViewById(rootView, id);
      if (guideIzq == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a ConstraintLayout; any other root
      // type fails here with a ClassCastException.
      return new DialogNogpsLayoutBinding((ConstraintLayout) rootView, blurView, btBack, btContinue,
          guideDha, guideIzq, ivPicture, tvSubtitle);
    }
    // id still holds the lookup that failed. For example, if bt_continue is absent, the block
    // exits with id equal to R.id.bt_continue and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
