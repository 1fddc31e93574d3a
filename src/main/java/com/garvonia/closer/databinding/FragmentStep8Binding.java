/*
 * Connects the fragment_step_8 layout to code: its ConstraintLayout root plus the ImageView
 * imNotificacion and the TextViews tvTitle and tvSubtitle. inflate creates the view tree and
 * passes it to bind; bind finds the three children and returns them in a new instance, or throws
 * naming the first that could not be found.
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

public final class FragmentStep8Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.im_notificacion; the step-9 binding uses the same id and field names, but
   * each bind searches only the root it is given.
   */
  @NonNull
  public final ImageView imNotificacion;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentStep8Binding(@NonNull ConstraintLayout rootView,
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
  public static FragmentStep8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added as the last child of parent through addView, and
   * getRoot on the returned binding gives that same view.
   */
  @NonNull
  public static FragmentStep8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_step_8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep8Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run im_notificacion, tv_subtitle, then tv_title, and stop at the first null.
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

      return new FragmentStep8Binding((ConstraintLayout) rootView, imNotificacion, tvSubtitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
