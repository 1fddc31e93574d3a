/*
 * Binds the activity_received_wink layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which looks up five child views by id and gives them to the private
 * constructor. Since bind is the only caller of that constructor, an instance exists only when all
 * five views were found. Otherwise a NullPointerException names the first missing id.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

public final class ActivityReceivedWinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerBk;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivNoResult;

  @NonNull
  public final RecyclerView simpleRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityReceivedWinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerBk, @NonNull ImageView icBack,
      @NonNull ImageView ivNoResult, @NonNull RecyclerView simpleRecycler,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.headerBk = headerBk;
    this.icBack = icBack;
    this.ivNoResult = ivNoResult;
    this.simpleRecycler = simpleRecycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceivedWinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and the caller must place
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceivedWinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. parent only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_received_wink, parent, false);
    // A caller passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceivedWinkBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.header_bk;
      ConstraintLayout headerBk = ViewBindings.findChildViewById(rootView, id);
      if (headerBk == null) {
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

      // Reached only if all five lookups found a view. The cast throws ClassCastException when
      // rootView is not a ConstraintLayout.
      return new ActivityReceivedWinkBinding((ConstraintLayout) rootView, headerBk, icBack,
          ivNoResult, simpleRecycler, swipeRefresh);
    }
    // id holds the first id whose lookup failed. For example, if header_bk and ic_back are found
    // but iv_no_result is not, id is R.id.iv_no_result and the message ends in id/iv_no_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
