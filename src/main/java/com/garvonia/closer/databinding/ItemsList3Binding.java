/*
 * Inflates or binds the items_list_3 layout, which holds three ItemView children and three
 * Guideline views, and keeps a final reference to each. inflate creates the tree detached,
 * optionally adds it to a parent and passes the root to bind. bind finds the six IDs in a fixed
 * order and throws naming the first absent one. Callers that already hold an inflated tree can
 * call bind directly, as long as its root is a ConstraintLayout.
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

public final class ItemsList3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemView flPhoto31;

  @NonNull
  public final ItemView flPhoto32;

  @NonNull
  public final ItemView flPhoto33;

  /**
   * The Guideline fields are found and stored like the other children, so a missing Guideline also
   * makes bind throw.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineDha;

  @NonNull
  public final Guideline guidelineIzq;

  private ItemsList3Binding(@NonNull ConstraintLayout rootView, @NonNull ItemView flPhoto31,
      @NonNull ItemView flPhoto32, @NonNull ItemView flPhoto33, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineDha, @NonNull Guideline guidelineIzq) {
    this.rootView = rootView;
    this.flPhoto31 = flPhoto31;
    this.flPhoto32 = flPhoto32;
    this.flPhoto33 = flPhoto33;
    this.guidelineBottom = guidelineBottom;
    this.guidelineDha = guidelineDha;
    this.guidelineIzq = guidelineIzq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsList3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsList3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root; the view is added below
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.items_list_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsList3Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    // The three ItemViews are checked before the Guidelines: if fl_photo32 is missing, the
    // exception names it and neither fl_photo33 nor any Guideline is looked up.
    missingId: {
      id = R.id.fl_photo31;
      ItemView flPhoto31 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto31 == null) {
        break missingId;
      }

      id = R.id.fl_photo32;
      ItemView flPhoto32 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto32 == null) {
        break missingId;
      }

      id = R.id.fl_photo33;
      ItemView flPhoto33 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto33 == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineDha;
      Guideline guidelineDha = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDha == null) {
        break missingId;
      }

      id = R.id.guidelineIzq;
      Guideline guidelineIzq = ViewBindings.findChildViewById(rootView, id);
      if (guidelineIzq == null) {
        break missingId;
      }

      return new ItemsList3Binding((ConstraintLayout) rootView, flPhoto31, flPhoto32, flPhoto33,
          guidelineBottom, guidelineDha, guidelineIzq);
    }
    // getResourceName turns the int ID into its full resource name for the message; an ID these
    // resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
