/*
 * Holds references to the views of the fragment_onboarding_step_code layout, among them a
 * NeumorphButton, a NeumorphCardView and a LinePinField. inflate loads the layout and passes its
 * root to bind. bind resolves eleven child views by id in a fixed order and builds the holder only
 * when all of them are present. Otherwise it throws a NullPointerException naming the first absent
 * id. Fields are final and set once, so a binding never changes which views it points to.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;
import com.poovam.pinedittextfield.LinePinField;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

/**
 * A view-binding class for the layout {@code fragment_onboarding_step_code.xml}.
 */
public final class FragmentOnboardingStepCodeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is typed as ConstraintLayout because bind
   * casts the root before passing it here.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btBack;

  @NonNull
  public final NeumorphButton btValidate;

  @NonNull
  public final NeumorphCardView cvCode;

  /**
   * Typed as the library's LinePinField, so if the layout declares a different class under
   * ed_code, the typed assignment in bind fails with ClassCastException instead of returning null.
   */
  @NonNull
  public final LinePinField edCode;

  @NonNull
  public final Guideline guideDha;

  @NonNull
  public final Guideline guideIzq;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvNewCode;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentOnboardingStepCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btBack, @NonNull NeumorphButton btValidate,
      @NonNull NeumorphCardView cvCode, @NonNull LinePinField edCode,
      @NonNull Guideline guideDha, @NonNull Guideline guideIzq, @NonNull TextView tvErrorMsg,
      @NonNull TextView tvLabel, @NonNull TextView tvNewCode, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btValidate = btValidate;
    this.cvCode = cvCode;
    this.edCode = edCode;
    this.guideDha = guideDha;
    this.guideIzq = guideIzq;
    this.tvErrorMsg = tvErrorMsg;
    this.tvLabel = tvLabel;
    this.tvNewCode = tvNewCode;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStepCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself while parent, if
    // any, supplies layout params. Attachment is done manually below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_step_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStepCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.bt_back;
      TextView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.bt_validate;
      NeumorphButton btValidate = ViewBindings.findChildViewById(rootView, id);
      if (btValidate == null) {
        break missingId;
      }

      id = R.id.cv_code;
      NeumorphCardView cvCode = ViewBindings.findChildViewById(rootView, id);
      if (cvCode == null) {
        break missingId;
      }

      id = R.id.ed_code;
      LinePinField edCode = ViewBindings.findChildViewById(rootView, id);
      if (edCode == null) {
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

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_new_code;
      TextView tvNewCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCode == null) {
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

      // Reached only after all eleven lookups succeed. The cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentOnboardingStepCodeBinding((ConstraintLayout) rootView, btBack, btValidate,
          cvCode, edCode, guideDha, guideIzq, tvErrorMsg, tvLabel, tvNewCode, tvSubtitle, tvTitle);
    }
    // id still holds whichever lookup broke out. For example, if both tv_label and tv_title are
    // missing, the message names tv_label, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
