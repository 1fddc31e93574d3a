/*
 * Holds references to the views of the fragment_onboarding_step_email layout: two EditTexts, a
 * CheckBox, two NeumorphCardViews, a NeumorphButton, guidelines and several TextViews. inflate
 * loads the layout and passes its root to bind, which resolves fourteen child views by id in a
 * fixed order. It builds the holder only when every one is found. If a view is missing, it throws
 * a NullPointerException naming the first absent id. All fields are final and non-null once
 * construction completes.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

/**
 * A view-binding class for the layout {@code fragment_onboarding_step_email.xml}.
 */
public final class FragmentOnboardingStepEmailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is typed as ConstraintLayout because bind
   * casts the root before passing it here.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btBack;

  @NonNull
  public final NeumorphButton btContinue;

  @NonNull
  public final CheckBox cbConsent;

  @NonNull
  public final NeumorphCardView cvEmail;

  @NonNull
  public final NeumorphCardView cvPass;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edPass;

  @NonNull
  public final Guideline guideDha;

  @NonNull
  public final Guideline guideIzq;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvHelpMsg;

  @NonNull
  public final TextView tvRgpd;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and all fourteen arguments have passed
   * their null checks by then.
   */
  private FragmentOnboardingStepEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btBack, @NonNull NeumorphButton btContinue, @NonNull CheckBox cbConsent,
      @NonNull NeumorphCardView cvEmail, @NonNull NeumorphCardView cvPass,
      @NonNull EditText edEmail, @NonNull EditText edPass, @NonNull Guideline guideDha,
      @NonNull Guideline guideIzq, @NonNull TextView tvErrorMsg, @NonNull TextView tvHelpMsg,
      @NonNull TextView tvRgpd, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btContinue = btContinue;
    this.cbConsent = cbConsent;
    this.cvEmail = cvEmail;
    this.cvPass = cvPass;
    this.edEmail = edEmail;
    this.edPass = edPass;
    this.guideDha = guideDha;
    this.guideIzq = guideIzq;
    this.tvErrorMsg = tvErrorMsg;
    this.tvHelpMsg = tvHelpMsg;
    this.tvRgpd = tvRgpd;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStepEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root while parent, if any,
    // provides layout params. Attaching is done manually below and throws NullPointerException if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_onboarding_step_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStepEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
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

      id = R.id.cb_consent;
      // The order of these lookups decides which id is reported when several are missing. Moving a
      // block changes only the error message, not the result when every view exists.
      CheckBox cbConsent = ViewBindings.findChildViewById(rootView, id);
      if (cbConsent == null) {
        break missingId;
      }

      id = R.id.cv_email;
      NeumorphCardView cvEmail = ViewBindings.findChildViewById(rootView, id);
      if (cvEmail == null) {
        break missingId;
      }

      id = R.id.cv_pass;
      NeumorphCardView cvPass = ViewBindings.findChildViewById(rootView, id);
      if (cvPass == null) {
        break missingId;
      }

      id = R.id.ed_email;
      EditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.ed_pass;
      EditText edPass = ViewBindings.findChildViewById(rootView, id);
      if (edPass == null) {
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

      id = R.id.tv_help_msg;
      TextView tvHelpMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpMsg == null) {
        break missingId;
      }

      id = R.id.tv_rgpd;
      TextView tvRgpd = ViewBindings.findChildViewById(rootView, id);
      if (tvRgpd == null) {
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

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentOnboardingStepEmailBinding((ConstraintLayout) rootView, btBack, btContinue,
          cbConsent, cvEmail, cvPass, edEmail, edPass, guideDha, guideIzq, tvErrorMsg, tvHelpMsg,
          tvRgpd, tvSubtitle, tvTitle);
    }
    // id still holds the lookup that broke out. For example, if cv_pass and tv_rgpd are both
    // absent, the message names cv_pass, because it is checked earlier and the search stops at the
    // first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
