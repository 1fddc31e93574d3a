/*
 * Wraps one inflated item_chat_list layout and holds typed references to its twelve named child
 * views, so callers reach them as fields instead of searching by ID. Both inflate overloads create
 * the view tree and pass its root to bind. bind looks each child up once, in a fixed order, and
 * either builds the object or throws naming the first view it could not find. The fields are final
 * and set only by the private constructor, so a binding always points at one tree; to fill another
 * row, inflate or bind again.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

public final class ItemChatListBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the layout's own root, not the parent handed to inflate.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPhoto;

  @NonNull
  public final ConstraintLayout clChatActionsContainer;

  @NonNull
  public final ConstraintLayout clChatContentContainer;

  @NonNull
  public final LinearLayout lyChatData;

  @NonNull
  public final LinearLayout lyChatInfo;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView tvActionLock;

  @NonNull
  public final TextView tvActionProfile;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnread;

  private ItemChatListBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardPhoto,
      @NonNull ConstraintLayout clChatActionsContainer,
      @NonNull ConstraintLayout clChatContentContainer, @NonNull LinearLayout lyChatData,
      @NonNull LinearLayout lyChatInfo, @NonNull ImageView photo, @NonNull TextView tvActionLock,
      @NonNull TextView tvActionProfile, @NonNull TextView tvHour, @NonNull TextView tvMsg,
      @NonNull TextView tvName, @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.cardPhoto = cardPhoto;
    this.clChatActionsContainer = clChatActionsContainer;
    this.clChatContentContainer = clChatContentContainer;
    this.lyChatData = lyChatData;
    this.lyChatInfo = lyChatInfo;
    this.photo = photo;
    this.tvActionLock = tvActionLock;
    this.tvActionProfile = tvActionProfile;
    this.tvHour = tvHour;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater builds no LayoutParams for the root, so its layout_width and
    // layout_height take effect only once a container assigns parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because with true LayoutInflater
    // returns the parent instead of the layout's root, and bind needs the root; the parent is
    // still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_chat_list, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    // Every failed check breaks out of this labeled block past the return. For example, if
    // card_photo and cl_chat_actions_container are found but cl_chat_content_container is not, id
    // still holds cl_chat_content_container at the break, and the other nine lookups never run.
    missingId: {
      id = R.id.card_photo;
      CardView cardPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cardPhoto == null) {
        break missingId;
      }

      id = R.id.cl_chat_actions_container;
      ConstraintLayout clChatActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clChatActionsContainer == null) {
        break missingId;
      }

      id = R.id.cl_chat_content_container;
      ConstraintLayout clChatContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clChatContentContainer == null) {
        break missingId;
      }

      id = R.id.ly_chat_data;
      LinearLayout lyChatData = ViewBindings.findChildViewById(rootView, id);
      if (lyChatData == null) {
        break missingId;
      }

      id = R.id.ly_chat_info;
      LinearLayout lyChatInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyChatInfo == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.tv_action_lock;
      TextView tvActionLock = ViewBindings.findChildViewById(rootView, id);
      if (tvActionLock == null) {
        break missingId;
      }

      id = R.id.tv_action_profile;
      TextView tvActionProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvActionProfile == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout, which is
      // why rootView and getRoot use that type.
      return new ItemChatListBinding((ConstraintLayout) rootView, cardPhoto,
          clChatActionsContainer, clChatContentContainer, lyChatData, lyChatInfo, photo,
          tvActionLock, tvActionProfile, tvHour, tvMsg, tvName, tvUnread);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in something
    // like id/tv_msg; an ID these resources do not know throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
