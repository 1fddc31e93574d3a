/*
 * Binds the dialog_selection_layout resource to its three required children and its
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which checks each child in
 * turn before it constructs the binding.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

import eightbitlab.com.blurview.BlurView;

public final class DialogSelectionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView btBack;

  @NonNull
  public final ListView listview;

  private DialogSelectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull TextView btBack, @NonNull ListView listview) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btBack = btBack;
    this.listview = listview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root, not the parent. If
    // attachToParent is true, the root is added below, and parent must not be null.
    View root = inflater.inflate(R.layout.dialog_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectionLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.bt_back;
      TextView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // All three children exist at this point; the cast fails with ClassCastException unless
      // rootView is a ConstraintLayout.
      return new DialogSelectionLayoutBinding((ConstraintLayout) rootView, blurView, btBack,
          listview);
    }
    // Names the resource whose lookup failed, for example R.id.listview when only the list is
    // absent, and throws instead of returning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
