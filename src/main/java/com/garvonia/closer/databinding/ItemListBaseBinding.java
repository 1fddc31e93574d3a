/*
 * Binds a layout that is inflated straight into a caller's container. Its two ImageViews, iv_logo
 * and iv_photo, are looked up under that container, and the container itself becomes the root.
 * bind throws on the first missing ID, so both fields are set whenever an object is returned.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

public final class ItemListBaseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPhoto;

  private ItemListBaseBinding(@NonNull View rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so that a null parent fails here with the message "parent" rather than
    // somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind receives the parent
    // and getRoot later returns that container rather than a new view.
    inflater.inflate(R.layout.item_list_base, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemListBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      return new ItemListBaseBinding(rootView, ivLogo, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
