/*
 * Binds the activity_recived_wink_detail layout to typed fields. inflate builds the tree and
 * passes its root to bind, which checks ten ids in a fixed order and gives the views to the
 * private constructor. The view under menu_layout is not stored itself but wrapped by
 * MenuBinding.bind, so menuLayout exposes that nested binding. Any absent view stops binding, and
 * a NullPointerException names the first id found missing.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garvonia.closer.R;

public final class ActivityRecivedWinkDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btAccept;

  @NonNull
  public final AppCompatButton btDecline;

  @NonNull
  public final RelativeLayout headerBk;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final FrameLayout mapFragmentContainer;

  /**
   * Holds the nested binding made from the view under menu_layout, not that view itself.
   */
  @NonNull
  public final MenuBinding menuLayout;

  /**
   * Typed only as View, so just View methods are available on it.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityRecivedWinkDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btAccept, @NonNull AppCompatButton btDecline,
      @NonNull RelativeLayout headerBk, @NonNull ImageView icBack, @NonNull ImageView icMore,
      @NonNull FrameLayout mapFragmentContainer, @NonNull MenuBinding menuLayout,
      @NonNull View space, @NonNull TextView tvQuestion, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btDecline = btDecline;
    this.headerBk = headerBk;
    this.icBack = icBack;
    this.icMore = icMore;
    this.mapFragmentContainer = mapFragmentContainer;
    this.menuLayout = menuLayout;
    this.space = space;
    this.tvQuestion = tvQuestion;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecivedWinkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecivedWinkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's root, which bind requires.
    // A non-null parent only lends its layout params.
    View root = inflater.inflate(R.layout.activity_recived_wink_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecivedWinkDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bt_accept;
      AppCompatButton btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.bt_decline;
      AppCompatButton btDecline = ViewBindings.findChildViewById(rootView, id);
      if (btDecline == null) {
        break missingId;
      }

      id = R.id.header_bk;
      RelativeLayout headerBk = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.map_fragment_container;
      FrameLayout mapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentContainer == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      // Looked up as a plain View because only its nested binding is kept, not its own type.
      View menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }
      // The included layout is bound before the remaining lookups, so this runs even if space,
      // tv_question or viewPager later turn out to be missing.
      MenuBinding binding_menuLayout = MenuBinding.bind(menuLayout);

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All ten lookups succeeded. rootView is cast to ConstraintLayout here, which throws
      // ClassCastException for any other root type.
      return new ActivityRecivedWinkDetailBinding((ConstraintLayout) rootView, btAccept, btDecline,
          headerBk, icBack, icMore, mapFragmentContainer, binding_menuLayout, space, tvQuestion,
          viewPager);
    }
    // id still names the failed lookup. With bt_accept and bt_decline present but header_bk
    // absent, id equals R.id.header_bk and the message ends in id/header_bk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
