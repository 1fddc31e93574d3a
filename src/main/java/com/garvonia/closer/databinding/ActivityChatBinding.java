/*
 * Gives typed access to the eleven required views of the activity_chat layout under a
 * ConstraintLayout root: a send icon, a message input, a RecyclerView for the conversation, a
 * fragment container for a profile, header and photo containers, back and more icons, a photo and
 * a user-name text. The inflate overloads create the tree and always end in bind. bind can also
 * wrap a view that already exists. bind fills the holder only when all eleven IDs are present.
 * Otherwise it throws a NullPointerException naming the first absent one, so fields never need
 * null checks after construction.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btSend;

  @NonNull
  public final ConstraintLayout chatConstraint;

  @NonNull
  public final RecyclerView chatRecycler;

  @NonNull
  public final EditText edMsg;

  @NonNull
  public final FragmentContainerView fragmentContainerProfile;

  @NonNull
  public final ConstraintLayout headerBk;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ConstraintLayout photoImageConstraint;

  @NonNull
  public final TextView tvUserName;

  private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btSend,
      @NonNull ConstraintLayout chatConstraint, @NonNull RecyclerView chatRecycler,
      @NonNull EditText edMsg, @NonNull FragmentContainerView fragmentContainerProfile,
      @NonNull ConstraintLayout headerBk, @NonNull ImageView icBack, @NonNull ImageView icMore,
      @NonNull ImageView photo, @NonNull ConstraintLayout photoImageConstraint,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.chatConstraint = chatConstraint;
    this.chatRecycler = chatRecycler;
    this.edMsg = edMsg;
    this.fragmentContainerProfile = fragmentContainerProfile;
    this.headerBk = headerBk;
    this.icBack = icBack;
    this.icMore = icMore;
    this.photo = photo;
    this.photoImageConstraint = photoImageConstraint;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call; it is the view to pass to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the flag below is the only thing that adds the
    // view; a true flag with a null parent makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Eleven lookups run in this order; for example, if both ed_msg and tv_user_name are absent,
      // only ed_msg is reported and the later lookups are skipped.
      id = R.id.bt_send;
      ImageView btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.chatConstraint;
      // The ID is referenced exactly as chatConstraint, so the layout must declare it with that
      // spelling for this lookup to succeed.
      ConstraintLayout chatConstraint = ViewBindings.findChildViewById(rootView, id);
      if (chatConstraint == null) {
        break missingId;
      }

      id = R.id.chat_recycler;
      RecyclerView chatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chatRecycler == null) {
        break missingId;
      }

      id = R.id.ed_msg;
      EditText edMsg = ViewBindings.findChildViewById(rootView, id);
      if (edMsg == null) {
        break missingId;
      }

      id = R.id.fragment_container_profile;
      FragmentContainerView fragmentContainerProfile = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerProfile == null) {
        break missingId;
      }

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

      id = R.id.ic_more;
      ImageView icMore = ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_image_constraint;
      ConstraintLayout photoImageConstraint = ViewBindings.findChildViewById(rootView, id);
      if (photoImageConstraint == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after every child is found; the cast still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityChatBinding((ConstraintLayout) rootView, btSend, chatConstraint,
          chatRecycler, edMsg, fragmentContainerProfile, headerBk, icBack, icMore, photo,
          photoImageConstraint, tvUserName);
    }
    // id holds the integer of the lookup that failed; getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
