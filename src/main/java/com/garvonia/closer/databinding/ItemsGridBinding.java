/*
 * Inflates or binds the items_grid layout and exposes an ImageView, a LinearLayout named
 * ll_datetime and two TextViews as final fields. Control always ends in bind: both inflate
 * overloads create the tree and hand over its root. bind then resolves the four IDs in order and
 * throws on the first absent one. The root must be a ConstraintLayout because bind casts it.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

public final class ItemsGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llDatetime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHour;

  private ItemsGridBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout llDatetime, @NonNull TextView tvDate, @NonNull TextView tvHour) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.llDatetime = llDatetime;
    this.tvDate = tvDate;
    this.tvHour = tvHour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attaching; the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning this layout's root; the parent serves only to
    // build its LayoutParams.
    View root = inflater.inflate(R.layout.items_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsGridBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_datetime;
      LinearLayout llDatetime = ViewBindings.findChildViewById(rootView, id);
      if (llDatetime == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a ConstraintLayout makes
      // the cast throw ClassCastException.
      return new ItemsGridBinding((ConstraintLayout) rootView, ivPhoto, llDatetime, tvDate, tvHour);
    }
    // id names the first missing view: if iv_photo is found but ll_datetime is not, the message
    // names ll_datetime, and tv_date and tv_hour are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
