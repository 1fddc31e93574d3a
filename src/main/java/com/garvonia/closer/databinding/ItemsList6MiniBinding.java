/*
 * Wraps an items_list_6_mini tree in a holder with five ItemView cells, whose fields run from
 * flPhoto71 to flPhoto75, and two Guideline views under a ConstraintLayout root. The inflate
 * overloads delegate to bind, which checks each child in turn and constructs the holder only after
 * all seven are found. A missing child ends bind with a NullPointerException that names it.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;
import com.garvonia.closer.customView.ItemView;

public final class ItemsList6MiniBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemView flPhoto71;

  @NonNull
  public final ItemView flPhoto72;

  @NonNull
  public final ItemView flPhoto73;

  @NonNull
  public final ItemView flPhoto74;

  @NonNull
  public final ItemView flPhoto75;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineBottom2;

  /**
   * Private; every argument has already been checked non-null by bind.
   */
  private ItemsList6MiniBinding(@NonNull ConstraintLayout rootView, @NonNull ItemView flPhoto71,
      @NonNull ItemView flPhoto72, @NonNull ItemView flPhoto73, @NonNull ItemView flPhoto74,
      @NonNull ItemView flPhoto75, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineBottom2) {
    this.rootView = rootView;
    this.flPhoto71 = flPhoto71;
    this.flPhoto72 = flPhoto72;
    this.flPhoto73 = flPhoto73;
    this.flPhoto74 = flPhoto74;
    this.flPhoto75 = flPhoto75;
    this.guidelineBottom = guidelineBottom;
    this.guidelineBottom2 = guidelineBottom2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsList6MiniBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and no parent-derived layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsList6MiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, with layout params from
    // parent if one is given. When attachToParent is true, parent must be non-null for addView to
    // succeed.
    View root = inflater.inflate(R.layout.items_list_6_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsList6MiniBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the lookup that failed.
    int id;
    // The first failing lookup wins. For example, if fl_photo74 and guidelineBottom are both
    // absent, the break happens at fl_photo74, so only that id is reported.
    missingId: {
      id = R.id.fl_photo71;
      ItemView flPhoto71 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto71 == null) {
        break missingId;
      }

      id = R.id.fl_photo72;
      ItemView flPhoto72 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto72 == null) {
        break missingId;
      }

      id = R.id.fl_photo73;
      ItemView flPhoto73 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto73 == null) {
        break missingId;
      }

      id = R.id.fl_photo74;
      ItemView flPhoto74 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto74 == null) {
        break missingId;
      }

      id = R.id.fl_photo75;
      ItemView flPhoto75 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto75 == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineBottom2;
      Guideline guidelineBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new ItemsList6MiniBinding((ConstraintLayout) rootView, flPhoto71, flPhoto72, flPhoto73,
          flPhoto74, flPhoto75, guidelineBottom, guidelineBottom2);
    }
    // Turns the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
