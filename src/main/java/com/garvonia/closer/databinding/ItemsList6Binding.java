/*
 * Wraps an items_list_6 tree in a holder with six ItemView cells and two Guideline views under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind, and bind alone
 * decides whether a holder can be made. It either returns a holder with every field set or throws,
 * naming the first view it could not find.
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

public final class ItemsList6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemView flPhoto61;

  @NonNull
  public final ItemView flPhoto62;

  @NonNull
  public final ItemView flPhoto63;

  @NonNull
  public final ItemView flPhoto64;

  @NonNull
  public final ItemView flPhoto65;

  @NonNull
  public final ItemView flPhoto66;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineBottom2;

  /**
   * Only bind calls this, after all eight lookups have returned non-null views.
   */
  private ItemsList6Binding(@NonNull ConstraintLayout rootView, @NonNull ItemView flPhoto61,
      @NonNull ItemView flPhoto62, @NonNull ItemView flPhoto63, @NonNull ItemView flPhoto64,
      @NonNull ItemView flPhoto65, @NonNull ItemView flPhoto66,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineBottom2) {
    this.rootView = rootView;
    this.flPhoto61 = flPhoto61;
    this.flPhoto62 = flPhoto62;
    this.flPhoto63 = flPhoto63;
    this.flPhoto64 = flPhoto64;
    this.flPhoto65 = flPhoto65;
    this.flPhoto66 = flPhoto66;
    this.guidelineBottom = guidelineBottom;
    this.guidelineBottom2 = guidelineBottom2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsList6Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without parent layout params; attaching it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsList6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; it is joined by addView, which throws a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.items_list_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsList6Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the lookup that failed.
    int id;
    // Setting id before each search ties the error to the exact failed view. For example, if only
    // guidelineBottom2 is absent, all seven earlier lookups pass, and the break leaves id at
    // R.id.guidelineBottom2.
    missingId: {
      id = R.id.fl_photo61;
      ItemView flPhoto61 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto61 == null) {
        break missingId;
      }

      id = R.id.fl_photo62;
      ItemView flPhoto62 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto62 == null) {
        break missingId;
      }

      id = R.id.fl_photo63;
      ItemView flPhoto63 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto63 == null) {
        break missingId;
      }

      id = R.id.fl_photo64;
      ItemView flPhoto64 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto64 == null) {
        break missingId;
      }

      id = R.id.fl_photo65;
      ItemView flPhoto65 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto65 == null) {
        break missingId;
      }

      id = R.id.fl_photo66;
      ItemView flPhoto66 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto66 == null) {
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

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException even when
      // every child was found.
      return new ItemsList6Binding((ConstraintLayout) rootView, flPhoto61, flPhoto62, flPhoto63,
          flPhoto64, flPhoto65, flPhoto66, guidelineBottom, guidelineBottom2);
    }
    // getResourceName turns the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
