/*
 * Gives typed access to the seven required views of the activity_gender layout, one of them a
 * GenderSelector. inflate loads the layout and passes its root to bind, which looks the views up
 * in a fixed order: field_gender, gender_selector, header, ic_back, then the three TextViews. It
 * stops at the first missing id and throws a NullPointerException that names it. When all seven
 * are found, it casts the root to ConstraintLayout and builds a binding whose fields are never
 * null.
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
import com.garvonia.closer.customView.GenderSelector;

public final class ActivityGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fieldGender;

  /**
   * Filled by the lookup of R.id.gender_selector; the lookup's result is cast to GenderSelector
   * when assigned.
   */
  @NonNull
  public final GenderSelector genderSelector;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextView tvGenderEdit;

  @NonNull
  public final TextView tvGenderHint;

  @NonNull
  public final TextView tvGenderValue;

  /**
   * Private, so only bind creates instances, and it calls this only after all seven lookups have
   * returned non-null; its positional argument order must match that call.
   */
  private ActivityGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fieldGender, @NonNull GenderSelector genderSelector,
      @NonNull ConstraintLayout header, @NonNull ImageView icBack, @NonNull TextView tvGenderEdit,
      @NonNull TextView tvGenderHint, @NonNull TextView tvGenderValue) {
    this.rootView = rootView;
    this.fieldGender = fieldGender;
    this.genderSelector = genderSelector;
    this.header = header;
    this.icBack = icBack;
    this.tvGenderEdit = tvGenderEdit;
    this.tvGenderHint = tvGenderHint;
    this.tvGenderValue = tvGenderValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the returned view; attaching then happens by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.field_gender;
      ConstraintLayout fieldGender = ViewBindings.findChildViewById(rootView, id);
      if (fieldGender == null) {
        break missingId;
      }

      id = R.id.gender_selector;
      // If a view with this id exists but is not a GenderSelector, the cast on assignment throws a
      // ClassCastException instead of reaching the missing-view exception.
      GenderSelector genderSelector = ViewBindings.findChildViewById(rootView, id);
      if (genderSelector == null) {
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

      // Of the three TextViews, tv_gender_edit is checked first, so if all three are missing the
      // message names tv_gender_edit.
      id = R.id.tv_gender_edit;
      TextView tvGenderEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderEdit == null) {
        break missingId;
      }

      id = R.id.tv_gender_hint;
      TextView tvGenderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderHint == null) {
        break missingId;
      }

      id = R.id.tv_gender_value;
      TextView tvGenderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderValue == null) {
        break missingId;
      }

      // The cast of rootView runs only after every lookup has succeeded and throws a
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityGenderBinding((ConstraintLayout) rootView, fieldGender, genderSelector,
          header, icBack, tvGenderEdit, tvGenderHint, tvGenderValue);
    }
    // Gives the full name for the message, such as com.garvonia.closer:id/gender_selector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
