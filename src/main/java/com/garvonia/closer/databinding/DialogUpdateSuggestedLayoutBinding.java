/*
 * Binds the dialog_update_suggested_layout layout to typed fields for its six named children. The
 * flow runs from inflate, which inflates the layout and optionally attaches it, into bind. bind
 * resolves each id below the root and either builds an immutable binding or throws on the first id
 * it cannot find. Nothing is looked up again after construction, so callers reuse the fields
 * instead of calling findViewById.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

import eightbitlab.com.blurview.BlurView;

import soup.neumorphism.NeumorphButton;

public final class DialogUpdateSuggestedLayoutBinding implements ViewBinding {
  /**
   * This is the root given to bind, narrowed to ConstraintLayout by the cast in bind and returned
   * unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView btBack;

  @NonNull
  public final NeumorphButton btContinue;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, after confirming that each child exists, so the non-null
   * annotations on the fields hold for every instance.
   */
  private DialogUpdateSuggestedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull TextView btBack, @NonNull NeumorphButton btContinue,
      @NonNull Guideline guideCenter, @NonNull ImageView ivWarning, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btBack = btBack;
    this.btContinue = btContinue;
    this.guideCenter = guideCenter;
    this.ivWarning = ivWarning;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateSuggestedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root's layout_ attributes are not turned into layout
    // params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateSuggestedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the new root instead of the parent, so the
    // root is what reaches bind. Attaching is then done explicitly. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_update_suggested_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateSuggestedLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // Children are checked in field order. For example, if blurView is present but bt_back is not,
    // the block exits on the second lookup, and bt_continue and the rest are never searched.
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

      id = R.id.bt_continue;
      NeumorphButton btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.guideCenter;
      Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Another root type passes all the id checks and then
      // throws a ClassCastException at this cast.
      return new DialogUpdateSuggestedLayoutBinding((ConstraintLayout) rootView, blurView, btBack,
          btContinue, guideCenter, ivWarning, tvTitle);
    }
    // Yields the package-qualified name, e.g. "com.garvonia.closer:id/tv_title", instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
