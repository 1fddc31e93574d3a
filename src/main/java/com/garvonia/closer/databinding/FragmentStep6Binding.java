/*
 * Binds the fragment_step_6 layout: a ConstraintLayout root with a CheckBox, two EditTexts and
 * four TextViews, each kept in a final field once bind has found it. The inflate overloads build
 * the view tree and pass it to bind, while bind alone can wrap a tree the caller inflated
 * elsewhere. Either path yields a fully populated binding or throws, so no field is null after
 * construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

public final class FragmentStep6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbConsent;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edPass;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvHelpMsg;

  @NonNull
  public final TextView tvRgpd;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null.
   */
  private FragmentStep6Binding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbConsent,
      @NonNull EditText edEmail, @NonNull EditText edPass, @NonNull TextView tvErrorMsg,
      @NonNull TextView tvHelpMsg, @NonNull TextView tvRgpd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbConsent = cbConsent;
    this.edEmail = edEmail;
    this.edPass = edPass;
    this.tvErrorMsg = tvErrorMsg;
    this.tvHelpMsg = tvHelpMsg;
    this.tvRgpd = tvRgpd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent, so the root's layout attributes get no
   * container to build params from.
   */
  @NonNull
  public static FragmentStep6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for the root from
    // it; attaching here would make inflate return parent instead of the root that bind needs.
    View root = inflater.inflate(R.layout.fragment_step_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep6Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order cb_consent, ed_email, ed_pass, tv_error_msg, tv_help_msg, tv_rgpd,
    // tv_title; the first one that returns null decides which id the exception names, so a layout
    // missing both ed_pass and tv_title reports ed_pass.
    missingId: {
      id = R.id.cb_consent;
      CheckBox cbConsent = ViewBindings.findChildViewById(rootView, id);
      if (cbConsent == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentStep6Binding((ConstraintLayout) rootView, cbConsent, edEmail, edPass,
          tvErrorMsg, tvHelpMsg, tvRgpd, tvTitle);
    }
    // getResourceName turns the numeric id back into its full resource name so the exception
    // message reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
