/*
 * Gives typed access to the five required views of the activity_email layout. inflate loads the
 * layout and passes its root to bind, which looks up field_email, header, ic_back, tv_email and
 * tv_email_hint in that order. The first missing id stops the lookups and is named in a
 * NullPointerException; otherwise the root is cast to ConstraintLayout and a binding with no null
 * field is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

public final class ActivityEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fieldEmail;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailHint;

  private ActivityEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fieldEmail, @NonNull ConstraintLayout header,
      @NonNull ImageView icBack, @NonNull TextView tvEmail, @NonNull TextView tvEmailHint) {
    this.rootView = rootView;
    this.fieldEmail = fieldEmail;
    this.header = header;
    this.icBack = icBack;
    this.tvEmail = tvEmail;
    this.tvEmailHint = tvEmailHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root while parent still supplies
    // LayoutParams; when attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.field_email;
      ConstraintLayout fieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (fieldEmail == null) {
        break missingId;
      }

      // Example: if field_email is found but header is not, id is left at R.id.header and the
      // exception names header.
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

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_hint;
      TextView tvEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailHint == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, after all five
      // lookups have succeeded.
      return new ActivityEmailBinding((ConstraintLayout) rootView, fieldEmail, header, icBack,
          tvEmail, tvEmailHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
