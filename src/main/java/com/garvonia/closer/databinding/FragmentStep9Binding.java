/*
 * Exposes the fragment_step_9 layout's ConstraintLayout root together with one ImageView and two
 * TextViews as fields. Control always funnels into bind: both inflate overloads call it on the
 * freshly inflated root, and callers that already have the view call it directly. bind either
 * returns a binding whose three child fields are set, or throws NullPointerException naming the
 * absent id.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

public final class FragmentStep9Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imNotificacion;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores views that bind has already verified; it does no lookups or checks of its own.
   */
  private FragmentStep9Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imNotificacion, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imNotificacion = imNotificacion;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep9Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the attach branch in the other
    // overload is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate does not attach here, so the value returned is the layout root that bind goes on to
    // cast.
    View root = inflater.inflate(R.layout.fragment_step_9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep9Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.im_notificacion;
      ImageView imNotificacion = ViewBindings.findChildViewById(rootView, id);
      if (imNotificacion == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A view from another layout whose root is not a ConstraintLayout fails at this cast with
      // ClassCastException, even if all three ids were found.
      return new FragmentStep9Binding((ConstraintLayout) rootView, imNotificacion, tvSubtitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
