/*
 * Binds the views of the fragment_onboarding_step_name layout, whose root is a ScrollView, to
 * typed fields. Both inflate overloads inflate without attaching and then call bind, which
 * resolves fourteen required child views, including the project's GenderSelector, and hands them
 * to the private constructor. The lookups run once, so the fields stay tied to the views of the
 * one inflated tree. A missing view stops binding with a NullPointerException that names the first
 * absent id.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;
import com.garvonia.closer.customView.GenderSelector;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

public final class FragmentOnboardingStepNameBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to this class; a layout whose root is any
   * other class makes that cast throw a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final NeumorphButton btContinue;

  @NonNull
  public final NeumorphCardView cvAge;

  @NonNull
  public final NeumorphCardView cvName;

  @NonNull
  public final EditText edAge;

  @NonNull
  public final EditText edName;

  /**
   * Looked up as the project's own GenderSelector class, so the layout element with this id must
   * be that class or a subclass of it for the assignment in bind to succeed.
   */
  @NonNull
  public final GenderSelector genderSelector;

  @NonNull
  public final Guideline guideDha;

  @NonNull
  public final Guideline guideIzq;

  @NonNull
  public final LinearLayout login;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once all fourteen lookups have succeeded, so none of its arguments is
   * null.
   */
  private FragmentOnboardingStepNameBinding(@NonNull ScrollView rootView,
      @NonNull NeumorphButton btContinue, @NonNull NeumorphCardView cvAge,
      @NonNull NeumorphCardView cvName, @NonNull EditText edAge, @NonNull EditText edName,
      @NonNull GenderSelector genderSelector, @NonNull Guideline guideDha,
      @NonNull Guideline guideIzq, @NonNull LinearLayout login, @NonNull TextView tvErrorMsg,
      @NonNull TextView tvHint, @NonNull TextView tvLogin, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.cvAge = cvAge;
    this.cvName = cvName;
    this.edAge = edAge;
    this.edName = edName;
    this.genderSelector = genderSelector;
    this.guideDha = guideDha;
    this.guideIzq = guideIzq;
    this.login = login;
    this.tvErrorMsg = tvErrorMsg;
    this.tvHint = tvHint;
    this.tvLogin = tvLogin;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout parameters on the root element of the
    // XML are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStepNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent here only provides layout parameters, and
    // the view is added below when requested.
    View root = inflater.inflate(R.layout.fragment_onboarding_step_name, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the fixed order written below, bt_continue first and tv_title last, and stops at
   * the first lookup that returns null. Lookups only search within rootView, so ids such as
   * tv_title that other layouts also use do not clash.
   */
  @NonNull
  public static FragmentOnboardingStepNameBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_continue;
      NeumorphButton btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.cv_age;
      NeumorphCardView cvAge = ViewBindings.findChildViewById(rootView, id);
      if (cvAge == null) {
        break missingId;
      }

      id = R.id.cv_name;
      NeumorphCardView cvName = ViewBindings.findChildViewById(rootView, id);
      if (cvName == null) {
        break missingId;
      }

      id = R.id.ed_age;
      EditText edAge = ViewBindings.findChildViewById(rootView, id);
      if (edAge == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.gender_selector;
      GenderSelector genderSelector = ViewBindings.findChildViewById(rootView, id);
      if (genderSelector == null) {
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

      id = R.id.login;
      LinearLayout login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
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

      // Reached only when all fourteen views were found; the root is cast to ScrollView here.
      return new FragmentOnboardingStepNameBinding((ScrollView) rootView, btContinue, cvAge, cvName,
          edAge, edName, genderSelector, guideDha, guideIzq, login, tvErrorMsg, tvHint, tvLogin,
          tvSubtitle, tvTitle);
    }
    // id holds the view that was not found. For example, if the first eight lookups succeed but
    // login is absent, id is R.id.login and the exception message ends with the resource name in
    // the package:id/login form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
