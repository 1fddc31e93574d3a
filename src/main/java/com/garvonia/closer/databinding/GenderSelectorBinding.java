/*
 * Binds the gender_selector layout, whose LinearLayout root contains nine children: op
 * LinearLayouts, ic ImageViews and tv TextViews, each in a Both, Female and Male variant. bind
 * locates all nine by id and passes them to the private constructor, and the inflate overloads
 * reach bind after building the tree. Unlike the step bindings, getRoot returns a LinearLayout, so
 * the cast in bind depends on the layout's root being that type.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

public final class GenderSelectorBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the narrower return type of getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icBoth;

  @NonNull
  public final ImageView icFemale;

  @NonNull
  public final ImageView icMale;

  @NonNull
  public final LinearLayout opBoth;

  @NonNull
  public final LinearLayout opFemale;

  @NonNull
  public final LinearLayout opMale;

  @NonNull
  public final TextView tvBoth;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  /**
   * Takes the nine children in the same order bind looks them up: ic, op, then tv, each as Both,
   * Female, Male.
   */
  private GenderSelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView icBoth,
      @NonNull ImageView icFemale, @NonNull ImageView icMale, @NonNull LinearLayout opBoth,
      @NonNull LinearLayout opFemale, @NonNull LinearLayout opMale, @NonNull TextView tvBoth,
      @NonNull TextView tvFemale, @NonNull TextView tvMale) {
    this.rootView = rootView;
    this.icBoth = icBoth;
    this.icFemale = icFemale;
    this.icMale = icMale;
    this.opBoth = opBoth;
    this.opFemale = opFemale;
    this.opMale = opMale;
    this.tvBoth = tvBoth;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params unless attachToParent is true, in which case it must not be
   * null because addView is called on it.
   */
  @NonNull
  public static GenderSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gender_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Nine lookups grouped by prefix; with op_female and tv_male both missing, op_female is
    // reported because it is checked fifth and tv_male ninth.
    missingId: {
      id = R.id.ic_both;
      ImageView icBoth = ViewBindings.findChildViewById(rootView, id);
      if (icBoth == null) {
        break missingId;
      }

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

      id = R.id.op_both;
      LinearLayout opBoth = ViewBindings.findChildViewById(rootView, id);
      if (opBoth == null) {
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

      id = R.id.tv_both;
      TextView tvBoth = ViewBindings.findChildViewById(rootView, id);
      if (tvBoth == null) {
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

      // The root is cast to LinearLayout, not ConstraintLayout as in the step layouts, and throws
      // ClassCastException otherwise.
      return new GenderSelectorBinding((LinearLayout) rootView, icBoth, icFemale, icMale, opBoth,
          opFemale, opMale, tvBoth, tvFemale, tvMale);
    }
    // The name is resolved through the Resources of the view being bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
