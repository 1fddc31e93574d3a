/*
 * Binds the views of new_simple_gender_selector, which are inflated into a required parent that
 * then serves as the root. Two options each have an ImageView, a LinearLayout and a TextView. bind
 * finds all six or throws, naming the first one missing.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

public final class NewSimpleGenderSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icFemale;

  @NonNull
  public final ImageView icMale;

  @NonNull
  public final LinearLayout opFemale;

  @NonNull
  public final LinearLayout opMale;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  private NewSimpleGenderSelectorBinding(@NonNull View rootView, @NonNull ImageView icFemale,
      @NonNull ImageView icMale, @NonNull LinearLayout opFemale, @NonNull LinearLayout opMale,
      @NonNull TextView tvFemale, @NonNull TextView tvMale) {
    this.rootView = rootView;
    this.icFemale = icFemale;
    this.icMale = icMale;
    this.opFemale = opFemale;
    this.opMale = opMale;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking overload exists, because the layout's views must be added into an
   * existing ViewGroup.
   */
  @NonNull
  public static NewSimpleGenderSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException named "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; bind is then given parent as the root to search.
    inflater.inflate(R.layout.new_simple_gender_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static NewSimpleGenderSelectorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the lookup that failed.
    int id;
    // Checked in the order ic_female, ic_male, op_female, op_male, tv_female, tv_male. For
    // example, a missing op_male is reported only after the two icons and op_female were found.
    missingId: {
      id = R.id.ic_female;
      ImageView icFemale = ViewBindings.findChildViewById(rootView, id);
      if (icFemale == null) {
        break missingId;
      }

      id = R.id.ic_male;
      ImageView icMale = ViewBindings.findChildViewById(rootView, id);
      if (icMale == null) {
        break missingId;
      }

      id = R.id.op_female;
      LinearLayout opFemale = ViewBindings.findChildViewById(rootView, id);
      if (opFemale == null) {
        break missingId;
      }

      id = R.id.op_male;
      LinearLayout opMale = ViewBindings.findChildViewById(rootView, id);
      if (opMale == null) {
        break missingId;
      }

      id = R.id.tv_female;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tv_male;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      // The root is stored uncast, as the parent passed in.
      return new NewSimpleGenderSelectorBinding(rootView, icFemale, icMale, opFemale, opMale,
          tvFemale, tvMale);
    }
    // Resolves the last id set, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
