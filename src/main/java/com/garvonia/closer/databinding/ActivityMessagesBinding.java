/*
 * Binds the six views of activity_messages, found once when the binding is made. The inflate
 * overloads build the layout without attaching it, add it to parent only on request, and pass its
 * root to bind. bind looks the views up in field order and either returns a binding whose fields
 * are all non-null or throws naming the first ID it could not find.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

/**
 * Holds the views of activity_messages: the chat list inside messages_constraint and the container
 * a profile replaces it with.
 */
public final class ActivityMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerProfile;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivNoResult;

  /**
   * A ConstraintLayout nested inside the root, kept apart from rootView, which is the outer one.
   */
  @NonNull
  public final ConstraintLayout messagesConstraint;

  @NonNull
  public final RecyclerView simpleRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private: bindings are made only through bind, after every view has been found.
   */
  private ActivityMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerProfile, @NonNull ImageView icBack,
      @NonNull ImageView ivNoResult, @NonNull ConstraintLayout messagesConstraint,
      @NonNull RecyclerView simpleRecycler, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.fragmentContainerProfile = fragmentContainerProfile;
    this.icBack = icBack;
    this.ivNoResult = ivNoResult;
    this.messagesConstraint = messagesConstraint;
    this.simpleRecycler = simpleRecycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so the root gets layout params from it, but attached only by the
    // step below.
    View root = inflater.inflate(R.layout.activity_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // With six lookups, a layout lacking only swipe_refresh passes the first five and throws with
    // that ID. A layout lacking ic_back stops at the second lookup and never looks for the rest.
    missingId: {
      id = R.id.fragment_container_profile;
      FragmentContainerView fragmentContainerProfile = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerProfile == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.iv_no_result;
      ImageView ivNoResult = ViewBindings.findChildViewById(rootView, id);
      if (ivNoResult == null) {
        break missingId;
      }

      id = R.id.messages_constraint;
      ConstraintLayout messagesConstraint = ViewBindings.findChildViewById(rootView, id);
      if (messagesConstraint == null) {
        break missingId;
      }

      id = R.id.simple_recycler;
      RecyclerView simpleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (simpleRecycler == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // rootView is cast to the layout's outer ConstraintLayout; a view that is not one throws
      // ClassCastException.
      return new ActivityMessagesBinding((ConstraintLayout) rootView, fragmentContainerProfile,
          icBack, ivNoResult, messagesConstraint, simpleRecycler, swipeRefresh);
    }
    // getResourceName gives the full resource name, so the message names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
