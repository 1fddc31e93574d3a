/*
 * Ties activity_legal's back icon and legal text view to fields, found once at bind time. inflate
 * builds the layout detached, attaches it to parent only on request, and passes it to bind. bind
 * checks ic_back and then tv_legal_value, and throws a NullPointerException naming the first
 * missing ID.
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

/**
 * Holds the views of activity_legal: the back icon and the text the legal document is shown in.
 */
public final class ActivityLegalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextView tvLegalValue;

  private ActivityLegalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icBack,
      @NonNull TextView tvLegalValue) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.tvLegalValue = tvLegalValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Lookups run in field order; at the first null, id names that view and control jumps past the
    // return to the throw.
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.tv_legal_value;
      TextView tvLegalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalValue == null) {
        break missingId;
      }

      return new ActivityLegalBinding((ConstraintLayout) rootView, icBack, tvLegalValue);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
