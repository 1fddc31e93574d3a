/*
 * Binds the activity_searching layout to typed fields. inflate builds the tree from that layout
 * and passes its root to bind, which looks up six views by id, including the custom
 * GenderSelector, and gives them to the private constructor. A missing view aborts binding with a
 * NullPointerException naming the first absent id, so every instance holds all six.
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

public final class ActivitySearchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fieldSearching;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final GenderSelector searchingSelector;

  @NonNull
  public final TextView tvSearchingEdit;

  @NonNull
  public final TextView tvSearchingValue;

  private ActivitySearchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fieldSearching, @NonNull ConstraintLayout header,
      @NonNull ImageView icBack, @NonNull GenderSelector searchingSelector,
      @NonNull TextView tvSearchingEdit, @NonNull TextView tvSearchingValue) {
    this.rootView = rootView;
    this.fieldSearching = fieldSearching;
    this.header = header;
    this.icBack = icBack;
    this.searchingSelector = searchingSelector;
    this.tvSearchingEdit = tvSearchingEdit;
    this.tvSearchingValue = tvSearchingValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root, which bind needs. parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_searching, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.field_searching;
      ConstraintLayout fieldSearching = ViewBindings.findChildViewById(rootView, id);
      if (fieldSearching == null) {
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

      id = R.id.searching_selector;
      // The generic lookup's result is cast to GenderSelector on assignment. A view of another
      // class under this id therefore throws ClassCastException rather than returning null.
      GenderSelector searchingSelector = ViewBindings.findChildViewById(rootView, id);
      if (searchingSelector == null) {
        break missingId;
      }

      id = R.id.tv_searching_edit;
      TextView tvSearchingEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingEdit == null) {
        break missingId;
      }

      id = R.id.tv_searching_value;
      TextView tvSearchingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingValue == null) {
        break missingId;
      }

      // Reached only after all six views were found. The root cast fails with ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivitySearchingBinding((ConstraintLayout) rootView, fieldSearching, header,
          icBack, searchingSelector, tvSearchingEdit, tvSearchingValue);
    }
    // id holds the first failed lookup. If field_searching, header and ic_back exist but
    // searching_selector does not, the message ends in id/searching_selector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
