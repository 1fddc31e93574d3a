/*
 * Binds the item_carousel layout: a ConstraintLayout root holding two ImageViews, btnAction and
 * icDefaultLogo, and a Material Components ShapeableImageView. It can be produced from a
 * LayoutInflater through inflate or from an existing item view through bind, and both paths end in
 * the same checked lookup.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final ImageView icDefaultLogo;

  /**
   * Declared as ShapeableImageView, so the view under R.id.imageView must be of that class or
   * assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imageView;

  private ItemCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAction,
      @NonNull ImageView icDefaultLogo, @NonNull ShapeableImageView imageView) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.icDefaultLogo = icDefaultLogo;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the root comes back detached, to be added later by whoever owns
   * parent.
   */
  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // btn_action is checked first, ic_default_logo second and imageView last; the imageView id
    // keeps its camel case, unlike the snake-case ids beside it.
    missingId: {
      id = R.id.btn_action;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ic_default_logo;
      ImageView icDefaultLogo = ViewBindings.findChildViewById(rootView, id);
      if (icDefaultLogo == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ItemCarouselBinding((ConstraintLayout) rootView, btnAction, icDefaultLogo,
          imageView);
    }
    // Converts the failed id to its resource name for the message; the NullPointerException thrown
    // next ends bind without returning a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
