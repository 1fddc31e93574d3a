/*
 * Binds the dialog_permission_layout resource, the largest layout in this group, to ten required
 * child views plus its ConstraintLayout root. Data flows one way: inflate turns the layout
 * resource into a view tree, bind looks up each child by ID, and the private constructor stores
 * the results in public final fields. Because bind runs every lookup before it constructs
 * anything, a caller receives either a fully populated binding or an exception that names the
 * first missing ID. getRoot returns the top-level view to attach or show.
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

public final class DialogPermissionLayoutBinding implements ViewBinding {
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
  public final Guideline guideDha;

  @NonNull
  public final Guideline guideIzq;

  @NonNull
  public final ImageView ivPermissionCamera;

  @NonNull
  public final ImageView ivPermissionGallery;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private DialogPermissionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull TextView btBack, @NonNull NeumorphButton btContinue,
      @NonNull Guideline guideCenter, @NonNull Guideline guideDha, @NonNull Guideline guideIzq,
      @NonNull ImageView ivPermissionCamera, @NonNull ImageView ivPermissionGallery,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btBack = btBack;
    this.btContinue = btContinue;
    this.guideCenter = guideCenter;
    this.guideDha = guideDha;
    this.guideIzq = guideIzq;
    this.ivPermissionCamera = ivPermissionCamera;
    this.ivPermissionGallery = ivPermissionGallery;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, which makes it return the inflated root instead of the
    // parent. If a parent is given, it is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_permission_layout, parent, false);
    // Attaching here rather than through the inflater keeps the return value equal to the layout's
    // root; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The lookups run in declaration order, so the order sets which ID is reported. If both
    // iv_permission_camera and tv_title are missing, the block breaks at iv_permission_camera and
    // tv_title is never checked.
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

      id = R.id.iv_permission_camera;
      ImageView ivPermissionCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionCamera == null) {
        break missingId;
      }

      id = R.id.iv_permission_gallery;
      ImageView ivPermissionGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionGallery == null) {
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

      // Reached only when all ten lookups succeed; rootView must itself be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new DialogPermissionLayoutBinding((ConstraintLayout) rootView, blurView, btBack,
          btContinue, guideCenter, guideDha, guideIzq, ivPermissionCamera, ivPermissionGallery,
          tvSubtitle, tvTitle);
    }
    // Converts the numeric ID left in id into its resource name for the message, then throws
    // NullPointerException instead of returning a binding that is only partly filled.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
