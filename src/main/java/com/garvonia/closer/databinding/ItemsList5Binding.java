/*
 * Wraps an inflated items_list_5 tree in a holder that exposes its five ItemView cells and four
 * Guideline views as final fields under a ConstraintLayout root. Both inflate overloads end in
 * bind, and bind can also be called directly on a root the caller already has. bind finds every
 * child before it builds the holder, so a returned instance never carries a null field.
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

public final class ItemsList5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemView flPhoto51;

  @NonNull
  public final ItemView flPhoto52;

  @NonNull
  public final ItemView flPhoto53;

  @NonNull
  public final ItemView flPhoto54;

  @NonNull
  public final ItemView flPhoto55;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineBottom2;

  @NonNull
  public final Guideline guidelineDha;

  @NonNull
  public final Guideline guidelineIzq;

  /**
   * Private, so instances come only from bind, after all nine views have been found.
   */
  private ItemsList5Binding(@NonNull ConstraintLayout rootView, @NonNull ItemView flPhoto51,
      @NonNull ItemView flPhoto52, @NonNull ItemView flPhoto53, @NonNull ItemView flPhoto54,
      @NonNull ItemView flPhoto55, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineBottom2, @NonNull Guideline guidelineDha,
      @NonNull Guideline guidelineIzq) {
    this.rootView = rootView;
    this.flPhoto51 = flPhoto51;
    this.flPhoto52 = flPhoto52;
    this.flPhoto53 = flPhoto53;
    this.flPhoto54 = flPhoto54;
    this.flPhoto55 = flPhoto55;
    this.guidelineBottom = guidelineBottom;
    this.guidelineBottom2 = guidelineBottom2;
    this.guidelineDha = guidelineDha;
    this.guidelineIzq = guidelineIzq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsList5Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached; the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsList5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and the
    // inflated root is returned rather than the parent. Attaching is left to addView below. If
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.items_list_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsList5Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the lookup that failed.
    int id;
    // Lookups run in a fixed order and stop at the first one that fails. For example, if
    // fl_photo51 and fl_photo52 are found but fl_photo53 is not, the break leaves id at
    // R.id.fl_photo53, and only that view is reported.
    missingId: {
      id = R.id.fl_photo51;
      ItemView flPhoto51 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto51 == null) {
        break missingId;
      }

      id = R.id.fl_photo52;
      ItemView flPhoto52 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto52 == null) {
        break missingId;
      }

      id = R.id.fl_photo53;
      ItemView flPhoto53 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto53 == null) {
        break missingId;
      }

      id = R.id.fl_photo54;
      ItemView flPhoto54 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto54 == null) {
        break missingId;
      }

      id = R.id.fl_photo55;
      ItemView flPhoto55 = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto55 == null) {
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

      // The cast requires the root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here, not the missing-view error.
      return new ItemsList5Binding((ConstraintLayout) rootView, flPhoto51, flPhoto52, flPhoto53,
          flPhoto54, flPhoto55, guidelineBottom, guidelineBottom2, guidelineDha, guidelineIzq);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
