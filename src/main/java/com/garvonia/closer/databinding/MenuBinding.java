/*
 * Wraps the menu layout in a holder with two AppCompatButton fields and its ConstraintLayout root.
 * inflate hands the new root to bind, which finds the two buttons and otherwise throws, naming the
 * first one missing.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

public final class MenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btBloquear;

  @NonNull
  public final AppCompatButton btDenunciar;

  @NonNull
  public final ConstraintLayout mainLayout;

  private MenuBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btBloquear,
      @NonNull AppCompatButton btDenunciar, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.btBloquear = btBloquear;
    this.btDenunciar = btDenunciar;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it; parent
   * otherwise only supplies layout params.
   */
  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the lookup that failed.
    int id;
    // btBloquear is checked before btDenunciar, so if both are absent the error names bt_bloquear.
    missingId: {
      id = R.id.bt_bloquear;
      AppCompatButton btBloquear = ViewBindings.findChildViewById(rootView, id);
      if (btBloquear == null) {
        break missingId;
      }

      id = R.id.bt_denunciar;
      AppCompatButton btDenunciar = ViewBindings.findChildViewById(rootView, id);
      if (btDenunciar == null) {
        break missingId;
      }

      // mainLayout is the root view itself, not a child lookup, so mainLayout and getRoot() return
      // the same object. A root that is not a ConstraintLayout throws a ClassCastException here.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new MenuBinding((ConstraintLayout) rootView, btBloquear, btDenunciar, mainLayout);
    }
    // Only reached via a break; it converts the failed id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
