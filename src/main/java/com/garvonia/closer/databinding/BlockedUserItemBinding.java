/*
 * Binds the blocked_user_item layout, a ConstraintLayout root holding two TextViews, to typed
 * fields. inflate builds the tree and hands its root to bind, which looks up item_action and then
 * item_user. If either is missing, a NullPointerException names the first missing one and no
 * binding is returned.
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

public final class BlockedUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAction;

  @NonNull
  public final TextView itemUser;

  private BlockedUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemAction, @NonNull TextView itemUser) {
    this.rootView = rootView;
    this.itemAction = itemAction;
    this.itemUser = itemUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockedUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockedUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root reaches bind. Passing a parent with
    // attachToParent false gives the root that parent's layout params without adding it.
    View root = inflater.inflate(R.layout.blocked_user_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedUserItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.item_action;
      TextView itemAction = ViewBindings.findChildViewById(rootView, id);
      if (itemAction == null) {
        break missingId;
      }

      id = R.id.item_user;
      TextView itemUser = ViewBindings.findChildViewById(rootView, id);
      if (itemUser == null) {
        break missingId;
      }

      return new BlockedUserItemBinding((ConstraintLayout) rootView, itemAction, itemUser);
    }
    // id holds the failed lookup. If item_action exists but item_user does not, the message ends
    // in id/item_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
