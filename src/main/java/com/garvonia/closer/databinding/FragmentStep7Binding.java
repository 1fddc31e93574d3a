/*
 * Holds direct references to the children of the fragment_step_7 layout: a FrameLayout cvCode, a
 * LinePinField edCode and four TextViews, all under a ConstraintLayout root. inflate builds the
 * tree from that layout and defers to bind, which looks up each child by id, throws if any is
 * absent and otherwise calls the private constructor. The resulting object never changes its
 * fields; they point at live views inside the root.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;
import com.poovam.pinedittextfield.LinePinField;

public final class FragmentStep7Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cvCode;

  /**
   * Typed as LinePinField, so the view declared under ed_code must be that class or a subclass, or
   * assigning the lookup result in bind fails with ClassCastException.
   */
  @NonNull
  public final LinePinField edCode;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvNewCode;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentStep7Binding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cvCode,
      @NonNull LinePinField edCode, @NonNull TextView tvErrorMsg, @NonNull TextView tvNewCode,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvCode = cvCode;
    this.edCode = edCode;
    this.tvErrorMsg = tvErrorMsg;
    this.tvNewCode = tvNewCode;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep7Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for when no container is known yet; the returned root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_step_7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep7Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Six lookups, one per field; cv_code is checked first, so a layout missing both cv_code and
    // tv_title reports cv_code.
    missingId: {
      id = R.id.cv_code;
      FrameLayout cvCode = ViewBindings.findChildViewById(rootView, id);
      if (cvCode == null) {
        break missingId;
      }

      id = R.id.ed_code;
      LinePinField edCode = ViewBindings.findChildViewById(rootView, id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_new_code;
      TextView tvNewCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCode == null) {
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

      return new FragmentStep7Binding((ConstraintLayout) rootView, cvCode, edCode, tvErrorMsg,
          tvNewCode, tvSubtitle, tvTitle);
    }
    // Only reached after a break, so id names the missing view and the statement after it always
    // throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
