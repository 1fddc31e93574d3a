/*
 * Binds the item_chat_msg_dha layout: it inflates or accepts the layout's root and resolves four
 * children into final fields, a ConstraintLayout named dateDivider and three TextViews. Both
 * inflate overloads feed bind, which searches in a fixed order and throws on the first absent ID,
 * so a built object never holds a null field. It has the same fields and lookup order as
 * ItemChatMsgIzqBinding; only the layout resource it inflates differs.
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

public final class ItemChatMsgDhaBinding implements ViewBinding {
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

  private ItemChatMsgDhaBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChatMsgDhaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgDhaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root comes back; whether it is then added to the
    // parent depends on attachToParent alone.
    View root = inflater.inflate(R.layout.item_chat_msg_dha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgDhaBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    // If tv_msg is missing, id was set to tv_msg just before the check, so the exception names
    // tv_msg and tv_msg_time is never looked up.
    missingId: {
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

      // Requires a ConstraintLayout root; any other view type makes this cast throw
      // ClassCastException.
      return new ItemChatMsgDhaBinding((ConstraintLayout) rootView, dateDivider, tvDate, tvMsg,
          tvMsgTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
