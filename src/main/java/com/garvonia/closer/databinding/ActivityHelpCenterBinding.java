/*
 * Binds the views of activity_help_center to typed fields. Both inflate methods inflate the layout
 * without attaching it, add it to parent only when asked, and hand the root to bind. bind looks up
 * each required view in turn and builds the binding, or throws naming the first ID it could not
 * find.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

/**
 * Holds the views of activity_help_center: the back icon and the button that writes to support.
 */
public final class ActivityHelpCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContact;

  @NonNull
  public final ImageView icBack;

  private ActivityHelpCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContact, @NonNull ImageView icBack) {
    this.rootView = rootView;
    this.btnContact = btnContact;
    this.icBack = icBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the layout's root get layout params from it, while false leaves adding
    // the view to the step below.
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block to the throw below, with id still holding the ID
    // that failed; when every view is present, control reaches the return.
    missingId: {
      id = R.id.btn_contact;
      AppCompatButton btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind needs the root view of activity_help_center,
      // not a child.
      return new ActivityHelpCenterBinding((ConstraintLayout) rootView, btnContact, icBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
