/*
 * Gives typed access to the eight required views of the activity_change_pass layout: a change
 * button, a header, a back icon, a hint text, an error text and three EditText fields. inflate
 * creates the tree from the layout, adds it to a parent only when asked, and hands it to bind.
 * bind resolves each ID in a fixed sequence and either returns a holder with every field set or
 * throws at the first absent view. Any code that reads the three text inputs or writes to the
 * error text relies on the non-null guarantee this gives.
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

public final class ActivityChangePassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnChangePass;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextView tvChangePassHint;

  /**
   * Held as EditText, so its text can be read and changed through that API.
   */
  @NonNull
  public final EditText tvCurrentPass;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final EditText tvNewPass;

  @NonNull
  public final EditText tvNewPass2;

  private ActivityChangePassBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnChangePass, @NonNull ConstraintLayout header,
      @NonNull ImageView icBack, @NonNull TextView tvChangePassHint,
      @NonNull EditText tvCurrentPass, @NonNull TextView tvErrorMsg, @NonNull EditText tvNewPass,
      @NonNull EditText tvNewPass2) {
    this.rootView = rootView;
    this.btnChangePass = btnChangePass;
    this.header = header;
    this.icBack = icBack;
    this.tvChangePassHint = tvChangePassHint;
    this.tvCurrentPass = tvCurrentPass;
    this.tvErrorMsg = tvErrorMsg;
    this.tvNewPass = tvNewPass;
    this.tvNewPass2 = tvNewPass2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form equal to inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching comes only from the flag check below, which
    // throws NullPointerException if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.activity_change_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePassBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Eight lookups follow; when more than one ID is absent, the exception names the earliest,
      // for example btn_change_pass before tv_new_pass2.
      id = R.id.btn_change_pass;
      AppCompatButton btnChangePass = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePass == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.tv_change_pass_hint;
      TextView tvChangePassHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassHint == null) {
        break missingId;
      }

      id = R.id.tv_current_pass;
      // The three EditText lookups run one after another; if tv_current_pass is absent,
      // tv_new_pass and tv_new_pass2 are never searched.
      EditText tvCurrentPass = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPass == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_new_pass;
      EditText tvNewPass = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPass == null) {
        break missingId;
      }

      id = R.id.tv_new_pass2;
      EditText tvNewPass2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPass2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout; it runs only
      // after all eight children are found.
      return new ActivityChangePassBinding((ConstraintLayout) rootView, btnChangePass, header,
          icBack, tvChangePassHint, tvCurrentPass, tvErrorMsg, tvNewPass, tvNewPass2);
    }
    // Runs only after a break, so id names the view that failed; getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
