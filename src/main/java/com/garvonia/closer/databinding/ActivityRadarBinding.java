/*
 * Binds the radar layout's ten required views, among them a LoadingView of the app's own type,
 * into one typed holder. inflate creates the view tree from the layout and passes its root to
 * bind. bind searches beneath that root for each ID in turn. It returns a complete holder only if
 * every view is present. Otherwise it throws with the resource name of the first ID it failed to
 * find. Fields are final and set once, so a holder always reflects the tree it was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;
import com.garvonia.closer.customView.LoadingView;

/**
 * Holds the views of activity_radar: the rows of people found, the scan progress view, the own
 * photo and the bottom bar with its counters.
 */
public final class ActivityRadarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as ConstraintLayout, so the view under this ID must itself be one; the same goes for
   * btBarIzq.
   */
  @NonNull
  public final ConstraintLayout btBarDha;

  @NonNull
  public final ConstraintLayout btBarIzq;

  @NonNull
  public final ImageView btBarMenu;

  /**
   * A LoadingView; the lookup below casts to that type, so a different view class under
   * custom_loading throws ClassCastException.
   */
  @NonNull
  public final LoadingView customLoading;

  @NonNull
  public final ImageView ivNoResult;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RecyclerView simpleRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvBarDha;

  @NonNull
  public final TextView tvBarIzq;

  /**
   * Private: bind is the only caller, and it has already checked each of the ten views.
   */
  private ActivityRadarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btBarDha, @NonNull ConstraintLayout btBarIzq,
      @NonNull ImageView btBarMenu, @NonNull LoadingView customLoading,
      @NonNull ImageView ivNoResult, @NonNull ImageView ivPhoto,
      @NonNull RecyclerView simpleRecycler, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvBarDha, @NonNull TextView tvBarIzq) {
    this.rootView = rootView;
    this.btBarDha = btBarDha;
    this.btBarIzq = btBarIzq;
    this.btBarMenu = btBarMenu;
    this.customLoading = customLoading;
    this.ivNoResult = ivNoResult;
    this.ivPhoto = ivPhoto;
    this.simpleRecycler = simpleRecycler;
    this.swipeRefresh = swipeRefresh;
    this.tvBarDha = tvBarDha;
    this.tvBarIzq = tvBarIzq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadarBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attachment: the returned root stands alone until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets it generate the root's layout params; addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Lookups go in ID order: bt_bar_dha, bt_bar_izq, bt_bar_menu, custom_loading, iv_no_result,
    // iv_photo, simple_recycler, swipe_refresh, tv_bar_dha, tv_bar_izq. A break leaves id on the
    // first one missing; for example, a missing iv_photo is reported even if tv_bar_izq is also
    // gone.
    missingId: {
      id = R.id.bt_bar_dha;
      ConstraintLayout btBarDha = ViewBindings.findChildViewById(rootView, id);
      if (btBarDha == null) {
        break missingId;
      }

      id = R.id.bt_bar_izq;
      ConstraintLayout btBarIzq = ViewBindings.findChildViewById(rootView, id);
      if (btBarIzq == null) {
        break missingId;
      }

      id = R.id.bt_bar_menu;
      ImageView btBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (btBarMenu == null) {
        break missingId;
      }

      id = R.id.custom_loading;
      LoadingView customLoading = ViewBindings.findChildViewById(rootView, id);
      if (customLoading == null) {
        break missingId;
      }

      id = R.id.iv_no_result;
      ImageView ivNoResult = ViewBindings.findChildViewById(rootView, id);
      if (ivNoResult == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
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

      id = R.id.tv_bar_dha;
      TextView tvBarDha = ViewBindings.findChildViewById(rootView, id);
      if (tvBarDha == null) {
        break missingId;
      }

      id = R.id.tv_bar_izq;
      TextView tvBarIzq = ViewBindings.findChildViewById(rootView, id);
      if (tvBarIzq == null) {
        break missingId;
      }

      // Casts the root, so the layout's top view must be a ConstraintLayout for bind to succeed.
      return new ActivityRadarBinding((ConstraintLayout) rootView, btBarDha, btBarIzq, btBarMenu,
          customLoading, ivNoResult, ivPhoto, simpleRecycler, swipeRefresh, tvBarDha, tvBarIzq);
    }
    // getResourceName turns the numeric ID left by the failed lookup into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
