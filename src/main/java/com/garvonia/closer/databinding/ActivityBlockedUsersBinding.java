/*
 * Gives typed access to the six required views of the activity_blocked_users layout: an arrow
 * icon, a field container with its text, a header, a back icon and a RecyclerView. Callers get an
 * instance from one of the inflate overloads, or from bind on an existing view. bind checks each
 * ID in declaration order and builds the holder only after all six are found. An absent child
 * stops binding with a NullPointerException that carries its resource name, so the fields can be
 * used without null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

public final class ActivityBlockedUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout fieldAgeFilter;

  @NonNull
  public final TextView fieldAgeText;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RecyclerView simpleRecycler;

  private ActivityBlockedUsersBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ConstraintLayout fieldAgeFilter, @NonNull TextView fieldAgeText,
      @NonNull ConstraintLayout header, @NonNull ImageView icBack,
      @NonNull RecyclerView simpleRecycler) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.fieldAgeFilter = fieldAgeFilter;
    this.fieldAgeText = fieldAgeText;
    this.header = header;
    this.icBack = icBack;
    this.simpleRecycler = simpleRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false builds layout params from the parent without attaching; attachment
    // then depends only on the flag below, and a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_blocked_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockedUsersBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // If arrow is absent, the other five IDs are never searched, and the message names arrow
      // alone.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.field_age_filter;
      ConstraintLayout fieldAgeFilter = ViewBindings.findChildViewById(rootView, id);
      if (fieldAgeFilter == null) {
        break missingId;
      }

      id = R.id.field_age_text;
      TextView fieldAgeText = ViewBindings.findChildViewById(rootView, id);
      if (fieldAgeText == null) {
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

      id = R.id.simple_recycler;
      RecyclerView simpleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (simpleRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ActivityBlockedUsersBinding((ConstraintLayout) rootView, arrow, fieldAgeFilter,
          fieldAgeText, header, icBack, simpleRecycler);
    }
    // id still holds the failed lookup's integer here; getResourceName maps it to a readable name,
    // so the message shows the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
