/*
 * Adds the item_profile_photo views to a given container and keeps typed references to its three
 * children: a NeumorphImageButton, a CheckBox and a NeumorphImageView. inflate attaches into the
 * parent and then binds against it, so the parent becomes the root. bind may also be called
 * directly on any view that already contains the three IDs. Lookup order is bt_plus, cb_photo,
 * iv_photo, and the first one absent is named in the NullPointerException.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

import soup.neumorphism.NeumorphImageButton;
import soup.neumorphism.NeumorphImageView;

public final class ItemProfilePhotoBinding implements ViewBinding {
  /**
   * A plain View with no cast, since the root is whatever container was bound.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NeumorphImageButton btPlus;

  @NonNull
  public final CheckBox cbPhoto;

  @NonNull
  public final NeumorphImageView ivPhoto;

  private ItemProfilePhotoBinding(@NonNull View rootView, @NonNull NeumorphImageButton btPlus,
      @NonNull CheckBox cbPhoto, @NonNull NeumorphImageView ivPhoto) {
    this.rootView = rootView;
    this.btPlus = btPlus;
    this.cbPhoto = cbPhoto;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_profile_photo, parent);
    // Binds the parent, not a fresh root: the inflated children are reached only as descendants of
    // it.
    return bind(parent);
  }

  @NonNull
  public static ItemProfilePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.bt_plus;
      NeumorphImageButton btPlus = ViewBindings.findChildViewById(rootView, id);
      if (btPlus == null) {
        break missingId;
      }

      id = R.id.cb_photo;
      CheckBox cbPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cbPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      NeumorphImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      return new ItemProfilePhotoBinding(rootView, btPlus, cbPhoto, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
