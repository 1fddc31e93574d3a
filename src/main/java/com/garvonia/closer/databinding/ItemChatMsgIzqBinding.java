/*
 * Binds the item_chat_msg_izq layout and keeps final references to its dateDivider container and
 * its three TextViews: tv_date, tv_msg and tv_msg_time. inflate creates the tree, optionally adds
 * it to a parent and passes the root to bind. bind resolves the four IDs in order and throws a
 * NullPointerException naming the first one it cannot find. The fields and lookup order match
 * ItemChatMsgDhaBinding exactly; only the inflated layout resource differs.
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

public final class ItemChatMsgIzqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dateDivider;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsgTime;

  private ItemChatMsgIzqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dateDivider, @NonNull TextView tvDate, @NonNull TextView tvMsg,
      @NonNull TextView tvMsgTime) {
    this.rootView = rootView;
    this.dateDivider = dateDivider;
    this.tvDate = tvDate;
    this.tvMsg = tvMsg;
    this.tvMsgTime = tvMsgTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgIzqBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attaching: the root gets no LayoutParams from a
    // container, so set them before or while adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgIzqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_msg_izq, parent, false);
    // parent must not be null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgIzqBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    missingId: {
      // dateDivider is searched first; if it alone is missing, the error names dateDivider and no
      // TextView is searched at all.
      id = R.id.dateDivider;
      ConstraintLayout dateDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      return new ItemChatMsgIzqBinding((ConstraintLayout) rootView, dateDivider, tvDate, tvMsg,
          tvMsgTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
