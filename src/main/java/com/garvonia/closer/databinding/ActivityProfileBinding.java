/*
 * Gathers the profile layout's five required views into one immutable holder. Either inflate
 * method builds the layout's view tree and hands the root to bind. bind searches below that root
 * for each view by ID, checking them one after another. It either returns a complete holder or
 * throws for the first view it did not find. The holder has no other state; getRoot exposes the
 * top view that the layout declares.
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
import androidx.viewpager2.widget.ViewPager2;

import com.garvonia.closer.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of activity_profile: the user's photo and name, the photo carousel and its page
 * dots.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivProfileUser;

  @NonNull
  public final TabLayout lyDots;

  @NonNull
  public final TextView tvProfileUser;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Reachable only from bind, so a holder is never built with a view absent.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icBack,
      @NonNull ImageView ivProfileUser, @NonNull TabLayout lyDots, @NonNull TextView tvProfileUser,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.ivProfileUser = ivProfileUser;
    this.lyDots = lyDots;
    this.tvProfileUser = tvProfileUser;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false: attaching is done by hand just below, and only on request.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Checks run in field order: ic_back, iv_profile_user, ly_dots, tv_profile_user, viewPager.
    // For example, if ly_dots is absent, both image views were found, the text view and pager are
    // never looked up, and ly_dots is named.
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.iv_profile_user;
      ImageView ivProfileUser = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileUser == null) {
        break missingId;
      }

      id = R.id.ly_dots;
      // If a view under one of these IDs has another class, this assignment throws
      // ClassCastException rather than taking the missing-view path.
      TabLayout lyDots = ViewBindings.findChildViewById(rootView, id);
      if (lyDots == null) {
        break missingId;
      }

      id = R.id.tv_profile_user;
      TextView tvProfileUser = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileUser == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout.
      return new ActivityProfileBinding((ConstraintLayout) rootView, icBack, ivProfileUser, lyDots,
          tvProfileUser, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never receives a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
