/*
 * Inflates or binds the items_list_4 layout and keeps final references to its four ItemView
 * children, fl_photo41 to fl_photo44, and to three Guidelines: guidelineBottom, guidelineDha and
 * guidelineIzq. Both inflate overloads end in bind, which resolves the seven IDs in order and
 * throws a NullPointerException naming the first absent one. A returned object therefore always
 * has all seven fields set, and its root is the ConstraintLayout that bind cast, never the parent
 * given to inflate.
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

public final class ItemsList4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemView flPhoto41;

  @NonNull
  public final ItemView flPhoto42;

  @NonNull
  public final ItemView flPhoto43;

  @NonNull
  public final ItemView flPhoto44;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineDha;

  @NonNull
  public final Guideline guidelineIzq;

  /**
   * Receives only non-null views from bind, and the root argument is the already cast
   * ConstraintLayout.
   */
  private ItemsList4Binding(@NonNull ConstraintLayout rootView, @NonNull ItemView flPhoto41,
      @NonNull ItemView flPhoto42, @NonNull ItemView flPhoto43, @NonNull ItemView flPhoto44,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineDha,
      @NonNull Guideline guidelineIzq) {
    this.rootView = rootView;
    this.flPhoto41 = flPhoto41;
    this.flPhoto42 = flPhoto42;
    this.flPhoto43 = flPhoto43;
    this.flPhoto44 = flPhoto44;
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
  public static ItemsList4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams until a
    // container assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsList4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.items_list_4, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsList4Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    // With seven lookups, any single miss ends the block early: if fl_photo44 is absent, id holds
    // fl_photo44 and all three Guidelines are skipped.
    missingId: {
      id = R.id.fl_photo41;
      ItemView flPhoto41 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto41 == null) {
        break missingId;
      }

      id = R.id.fl_photo42;
      ItemView flPhoto42 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto42 == null) {
        break missingId;
      }

      id = R.id.fl_photo43;
      ItemView flPhoto43 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto43 == null) {
        break missingId;
      }

      id = R.id.fl_photo44;
      ItemView flPhoto44 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto44 == null) {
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

      return new ItemsList4Binding((ConstraintLayout) rootView, flPhoto41, flPhoto42, flPhoto43,
          flPhoto44, guidelineBottom, guidelineDha, guidelineIzq);
    }
    // The full resource name, in package:type/entry form, tells which of the seven views the
    // layout lacks; an unknown ID throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
