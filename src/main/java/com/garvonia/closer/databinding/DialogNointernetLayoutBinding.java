/*
 * Binds the dialog_nointernet_layout resource to typed references for its five required children
 * and its ConstraintLayout root. inflate creates the tree and passes it to bind. bind checks every
 * child before it builds the instance, so every public final field is non-null once the object
 * exists.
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

public final class DialogNointernetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView btBack;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvTitle;

  private DialogNointernetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull TextView btBack, @NonNull Guideline guideCenter,
      @NonNull ImageView ivWarning, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btBack = btBack;
    this.guideCenter = guideCenter;
    this.ivWarning = ivWarning;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, cast to ConstraintLayout; the binding keeps no other
    // state.
    return rootView;
  }

  @NonNull
  public static DialogNointernetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNointernetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling inflate with attach set to false and then calling addView separately keeps root as
    // the layout's own top view, even when a parent is given to supply layout params. A null
    // parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_nointernet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNointernetLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView must itself be a ConstraintLayout,
      // or the cast throws.
      return new DialogNointernetLayoutBinding((ConstraintLayout) rootView, blurView, btBack,
          guideCenter, ivWarning, tvTitle);
    }
    // The resource name comes from the ID of the first lookup that returned null, so only one
    // missing view is reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
