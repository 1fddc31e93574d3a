/*
 * Binds the fragment_login_step_login layout to typed fields for eight required children: two
 * EditText fields, an AppCompatButton, an ImageView and four TextViews. Callers use either inflate
 * overload, which hands the new root to bind, or call bind on an existing root. bind resolves each
 * id below that root, builds the binding only when all of them are found, and otherwise throws
 * naming the first missing id. All fields are final, so the same view references stay in place for
 * the binding's whole life.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

public final class FragmentLoginStepLoginBinding implements ViewBinding {
  /**
   * The root passed to bind, stored after the cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btContinue;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edPass;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Bound like every other child, so the layout must contain tv_error_msg; bind fails without it.
   */
  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegisterTitle;

  @NonNull
  public final TextView tvRememberPass;

  /**
   * Private, so every binding comes from bind, which checks each of the eight children for null
   * before calling this.
   */
  private FragmentLoginStepLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btContinue, @NonNull EditText edEmail, @NonNull EditText edPass,
      @NonNull ImageView ivLogo, @NonNull TextView tvErrorMsg, @NonNull TextView tvLogin,
      @NonNull TextView tvRegisterTitle, @NonNull TextView tvRememberPass) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.edEmail = edEmail;
    this.edPass = edPass;
    this.ivLogo = ivLogo;
    this.tvErrorMsg = tvErrorMsg;
    this.tvLogin = tvLogin;
    this.tvRegisterTitle = tvRegisterTitle;
    this.tvRememberPass = tvRememberPass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginStepLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without layout params from its layout_
    // attributes; the caller supplies them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginStepLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the inflated root, which
    // bind needs. The optional attach follows and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_login_step_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginStepLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // bt_continue is checked first and tv_remember_pass last. For example, a layout missing
    // ed_email and tv_login reports ed_email, and tv_login is never reached.
    missingId: {
      id = R.id.bt_continue;
      AppCompatButton btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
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

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_register_title;
      TextView tvRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTitle == null) {
        break missingId;
      }

      id = R.id.tv_remember_pass;
      TextView tvRememberPass = ViewBindings.findChildViewById(rootView, id);
      if (tvRememberPass == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Another root type makes it through every lookup
      // and then throws a ClassCastException here.
      return new FragmentLoginStepLoginBinding((ConstraintLayout) rootView, btContinue, edEmail,
          edPass, ivLogo, tvErrorMsg, tvLogin, tvRegisterTitle, tvRememberPass);
    }
    // The name comes out qualified, e.g. "com.garvonia.closer:id/ed_pass", so the failing
    // layout entry is easy to locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
