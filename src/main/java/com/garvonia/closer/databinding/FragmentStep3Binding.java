/*
 * Binds fragment_step_3 to a date entry area: the nested ConstraintLayout clDate, three EditText
 * fields etDia, etMes and etAnio with their TextView labels, an error message view and a title.
 * Both inflate overloads inflate the layout and pass its root to bind, which finds the nine
 * children in order and only then calls the private constructor. A missing child stops the lookup
 * and raises a NullPointerException carrying the first missing id's resource name, so an instance
 * never holds a null field.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

public final class FragmentStep3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a second ConstraintLayout inside the root, separate from the rootView that getRoot
   * returns, even though both share a type.
   */
  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final EditText etAnio;

  @NonNull
  public final EditText etDia;

  @NonNull
  public final EditText etMes;

  @NonNull
  public final TextView tvAnio;

  @NonNull
  public final TextView tvDia;

  /**
   * This view is required like the others: bind fails if tv_error_msg is absent from the layout.
   */
  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvMes;

  @NonNull
  public final TextView tvTitle;

  private FragmentStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDate, @NonNull EditText etAnio, @NonNull EditText etDia,
      @NonNull EditText etMes, @NonNull TextView tvAnio, @NonNull TextView tvDia,
      @NonNull TextView tvErrorMsg, @NonNull TextView tvMes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDate = clDate;
    this.etAnio = etAnio;
    this.etDia = etDia;
    this.etMes = etMes;
    this.tvAnio = tvAnio;
    this.tvDia = tvDia;
    this.tvErrorMsg = tvErrorMsg;
    this.tvMes = tvMes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_step_3, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field-declaration order. For example, with et_mes and tv_title both
      // missing, cl_date, et_anio and et_dia are found, the block exits at et_mes, and the message
      // names et_mes.
      id = R.id.cl_date;
      ConstraintLayout clDate = ViewBindings.findChildViewById(rootView, id);
      if (clDate == null) {
        break missingId;
      }

      id = R.id.et_anio;
      EditText etAnio = ViewBindings.findChildViewById(rootView, id);
      if (etAnio == null) {
        break missingId;
      }

      id = R.id.et_dia;
      EditText etDia = ViewBindings.findChildViewById(rootView, id);
      if (etDia == null) {
        break missingId;
      }

      id = R.id.et_mes;
      EditText etMes = ViewBindings.findChildViewById(rootView, id);
      if (etMes == null) {
        break missingId;
      }

      id = R.id.tv_anio;
      TextView tvAnio = ViewBindings.findChildViewById(rootView, id);
      if (tvAnio == null) {
        break missingId;
      }

      id = R.id.tv_dia;
      TextView tvDia = ViewBindings.findChildViewById(rootView, id);
      if (tvDia == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_mes;
      TextView tvMes = ViewBindings.findChildViewById(rootView, id);
      if (tvMes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; by this point all nine children
      // are non-null.
      return new FragmentStep3Binding((ConstraintLayout) rootView, clDate, etAnio, etDia, etMes,
          tvAnio, tvDia, tvErrorMsg, tvMes, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
