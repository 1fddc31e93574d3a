/*
 * Binds the views of the fragment_onboarding_step_photo layout, whose root is a ScrollView, to
 * typed fields. The inflate overloads inflate without attaching and then call bind, which finds
 * six required views and passes them to the private constructor. If any view is absent, bind
 * throws a NullPointerException naming the first missing id.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphImageButton;
import soup.neumorphism.NeumorphImageView;

public final class FragmentOnboardingStepPhotoBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to this class; another root class fails with a
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btBack;

  @NonNull
  public final NeumorphButton btContinue;

  @NonNull
  public final NeumorphImageButton btPlus;

  @NonNull
  public final NeumorphImageView photo;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only through bind after all six lookups succeed, so no field is null.
   */
  private FragmentOnboardingStepPhotoBinding(@NonNull ScrollView rootView,
      @NonNull TextView btBack, @NonNull NeumorphButton btContinue,
      @NonNull NeumorphImageButton btPlus, @NonNull NeumorphImageView photo,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btContinue = btContinue;
    this.btPlus = btPlus;
    this.photo = photo;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout parameters from the XML are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStepPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only contributes layout parameters, and the view
    // is added below if asked.
    View root = inflater.inflate(R.layout.fragment_onboarding_step_photo, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up bt_back, bt_continue, bt_plus, photo, tv_subtitle and tv_title in that order, and the
   * first null result ends the search. A matching id on a view of another class throws a
   * ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentOnboardingStepPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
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

      id = R.id.bt_plus;
      NeumorphImageButton btPlus = ViewBindings.findChildViewById(rootView, id);
      if (btPlus == null) {
        break missingId;
      }

      id = R.id.photo;
      NeumorphImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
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

      return new FragmentOnboardingStepPhotoBinding((ScrollView) rootView, btBack, btContinue,
          btPlus, photo, tvSubtitle, tvTitle);
    }
    // id names the failed lookup. If the first three views exist but photo does not, id is
    // R.id.photo and the message ends with its resource name in the package:id/photo form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
