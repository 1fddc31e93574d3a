/*
 * Gives typed access to the seven required views of the activity_age_filter layout: a range
 * slider, two field containers, a header, a back icon, a check icon and a hint text. inflate
 * either returns a detached view tree or adds it to a parent, and then passes it to bind. bind
 * resolves the children one by one and stops at the first absent one. As a result, a returned
 * instance always has every field filled, and a layout that lacks one of these IDs fails at bind
 * time rather than on first use.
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
import com.google.android.material.slider.RangeSlider;

public final class ActivityAgeFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RangeSlider ageFilterSlider;

  @NonNull
  public final ConstraintLayout fieldAgeFilter;

  @NonNull
  public final ConstraintLayout fieldAgeFilterSlider;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivAgeFilterCheck;

  @NonNull
  public final TextView tvAgeFilterHint;

  private ActivityAgeFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RangeSlider ageFilterSlider, @NonNull ConstraintLayout fieldAgeFilter,
      @NonNull ConstraintLayout fieldAgeFilterSlider, @NonNull ConstraintLayout header,
      @NonNull ImageView icBack, @NonNull ImageView ivAgeFilterCheck,
      @NonNull TextView tvAgeFilterHint) {
    this.rootView = rootView;
    this.ageFilterSlider = ageFilterSlider;
    this.fieldAgeFilter = fieldAgeFilter;
    this.fieldAgeFilterSlider = fieldAgeFilterSlider;
    this.header = header;
    this.icBack = icBack;
    this.ivAgeFilterCheck = ivAgeFilterCheck;
    this.tvAgeFilterHint = tvAgeFilterHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers that only need the view tree, such as an activity that passes getRoot
    // to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is fixed here so that attaching happens only through the explicit
    // addView below; a true flag with a null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.activity_age_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgeFilterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Seven lookups follow in this order; when several IDs are absent, the exception names only
      // the earliest one, for example age_filter_slider before tv_age_filter_hint.
      id = R.id.age_filter_slider;
      RangeSlider ageFilterSlider = ViewBindings.findChildViewById(rootView, id);
      if (ageFilterSlider == null) {
        break missingId;
      }

      id = R.id.field_age_filter;
      ConstraintLayout fieldAgeFilter = ViewBindings.findChildViewById(rootView, id);
      if (fieldAgeFilter == null) {
        break missingId;
      }

      id = R.id.field_age_filter_slider;
      ConstraintLayout fieldAgeFilterSlider = ViewBindings.findChildViewById(rootView, id);
      if (fieldAgeFilterSlider == null) {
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

      id = R.id.iv_age_filter_check;
      ImageView ivAgeFilterCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAgeFilterCheck == null) {
        break missingId;
      }

      id = R.id.tv_age_filter_hint;
      TextView tvAgeFilterHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeFilterHint == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the NullPointerException below.
      return new ActivityAgeFilterBinding((ConstraintLayout) rootView, ageFilterSlider,
          fieldAgeFilter, fieldAgeFilterSlider, header, icBack, ivAgeFilterCheck, tvAgeFilterHint);
    }
    // Reached only through a break, with id still holding the ID that failed; getResourceName
    // turns that integer into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
