/*
 * Binds the views of new_full_gender_selector, which are inflated straight into a caller-supplied
 * parent, so that parent becomes the binding's root. Three options each have an ImageView, a
 * LinearLayout and a TextView, making nine fields. bind must find all nine before it builds the
 * holder, and it throws otherwise.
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

public final class NewFullGenderSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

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

  private NewFullGenderSelectorBinding(@NonNull View rootView, @NonNull ImageView icBoth,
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
  public View getRoot() {
    return rootView;
  }

  /**
   * No detached variant exists; a parent is always required, because the layout's views are added
   * directly to it.
   */
  @NonNull
  public static NewFullGenderSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an immediate NullPointerException named
    // "parent", before inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind then searches parent
    // rather than a separate root. Calling this twice on the same parent adds a second set of
    // views.
    inflater.inflate(R.layout.new_full_gender_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static NewFullGenderSelectorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the lookup that failed.
    int id;
    // The order is icons, then options, then texts. For example, if ic_both exists but ic_female
    // does not, id is left at R.id.ic_female and the search stops there.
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

      // rootView is kept as a plain View, with no cast, so any parent type works.
      return new NewFullGenderSelectorBinding(rootView, icBoth, icFemale, icMale, opBoth, opFemale,
          opMale, tvBoth, tvFemale, tvMale);
    }
    // Converts the id left by the failed lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
