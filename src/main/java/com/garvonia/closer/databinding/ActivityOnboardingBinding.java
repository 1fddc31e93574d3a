/*
 * Binds the onboarding layout's views into one typed holder. The inflate methods build the view
 * tree and hand its root to bind. bind looks up each required child by ID, in a fixed order, and
 * stops at the first one it cannot find. It reports that ID by its resource name in the exception.
 * A built holder never changes, and getRoot returns the layout's top view as a ConstraintLayout.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garvonia.closer.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds the views of activity_onboarding: the step pager, its progress bar and the continue and
 * back buttons.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btBack;

  @NonNull
  public final AppCompatButton btContinue;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btBack,
      @NonNull AppCompatButton btContinue, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btContinue = btContinue;
    this.progressIndicator = progressIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below, so a null parent
    // is fine when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw after this block with id still on that view. For
    // example, if bt_back exists but bt_continue does not, the message names bt_continue.
    missingId: {
      id = R.id.bt_back;
      TextView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.bt_continue;
      AppCompatButton btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself is cast, so bind requires the layout's top view to be a ConstraintLayout.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, btBack, btContinue,
          progressIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
