/*
 * Binds fragment_step_4 to a GenderSelector from the app's customView package, plus title and
 * subtitle text views, under a ConstraintLayout root. Inflation ends in bind, which resolves the
 * three ids in order. It returns a populated instance or throws a NullPointerException naming the
 * first missing id.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;
import com.garvonia.closer.customView.GenderSelector;

public final class FragmentStep4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as the app's GenderSelector, so the layout element with id gender_selector
   * must be that class or a subclass. Otherwise the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final GenderSelector genderSelector;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentStep4Binding(@NonNull ConstraintLayout rootView,
      @NonNull GenderSelector genderSelector, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.genderSelector = genderSelector;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout root as the result. The later addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_step_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gender_selector;
      GenderSelector genderSelector = ViewBindings.findChildViewById(rootView, id);
      if (genderSelector == null) {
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

      return new FragmentStep4Binding((ConstraintLayout) rootView, genderSelector, tvSubtitle,
          tvTitle);
    }
    // id holds the id left by the first failed lookup, for example R.id.tv_subtitle when
    // gender_selector exists but tv_subtitle does not. It is turned into its package-qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
