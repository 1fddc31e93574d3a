/*
 * Binds the views of the fragment_onboarding_step_photo_source layout to typed fields under a
 * ConstraintLayout root. The layout has a camera group and a galery group, each made of a
 * LinearLayout, an ImageView and a TextView, plus a back TextView, a title, and the guideDha and
 * guideIzq guidelines. Both inflate overloads end in bind, which resolves the ten required views
 * once and passes them to the private constructor. A missing view makes bind throw a
 * NullPointerException naming the first absent id.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

public final class FragmentOnboardingStepPhotoSourceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a layout with another
   * root class throws a ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btBack;

  @NonNull
  public final Guideline guideDha;

  @NonNull
  public final Guideline guideIzq;

  @NonNull
  public final ImageView icCamera;

  @NonNull
  public final ImageView icGalery;

  /**
   * Bound as LinearLayout, so the layout element with ly_camera, and likewise ly_galery, must be a
   * LinearLayout or a subclass for bind to assign it.
   */
  @NonNull
  public final LinearLayout lyCamera;

  @NonNull
  public final LinearLayout lyGalery;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvGalery;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind after all ten lookups returned views, so every assigned field is
   * non-null.
   */
  private FragmentOnboardingStepPhotoSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btBack, @NonNull Guideline guideDha, @NonNull Guideline guideIzq,
      @NonNull ImageView icCamera, @NonNull ImageView icGalery, @NonNull LinearLayout lyCamera,
      @NonNull LinearLayout lyGalery, @NonNull TextView tvCamera, @NonNull TextView tvGalery,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.guideDha = guideDha;
    this.guideIzq = guideIzq;
    this.icCamera = icCamera;
    this.icGalery = icGalery;
    this.lyCamera = lyCamera;
    this.lyGalery = lyGalery;
    this.tvCamera = tvCamera;
    this.tvGalery = tvGalery;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepPhotoSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout parameters set on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStepPhotoSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off during inflation; parent only gives layout parameters, and the view
    // is added below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_step_photo_source, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, since addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in the order written below, bt_back first and tv_title last, stopping at the
   * first that finds nothing. Lookups search only within rootView, so ids also used by other
   * layouts, such as bt_back, cannot pick up views from elsewhere.
   */
  @NonNull
  public static FragmentOnboardingStepPhotoSourceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_back;
      TextView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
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

      id = R.id.ic_camera;
      ImageView icCamera = ViewBindings.findChildViewById(rootView, id);
      if (icCamera == null) {
        break missingId;
      }

      id = R.id.ic_galery;
      ImageView icGalery = ViewBindings.findChildViewById(rootView, id);
      if (icGalery == null) {
        break missingId;
      }

      id = R.id.ly_camera;
      LinearLayout lyCamera = ViewBindings.findChildViewById(rootView, id);
      if (lyCamera == null) {
        break missingId;
      }

      id = R.id.ly_galery;
      LinearLayout lyGalery = ViewBindings.findChildViewById(rootView, id);
      if (lyGalery == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_galery;
      TextView tvGalery = ViewBindings.findChildViewById(rootView, id);
      if (tvGalery == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all ten views are found; the root cast to ConstraintLayout happens here.
      return new FragmentOnboardingStepPhotoSourceBinding((ConstraintLayout) rootView, btBack,
          guideDha, guideIzq, icCamera, icGalery, lyCamera, lyGalery, tvCamera, tvGalery, tvTitle);
    }
    // id still holds the lookup that failed. If the first five views are found but ly_camera is
    // absent, id is R.id.ly_camera and the message ends with its resource name in the
    // package:id/ly_camera form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
