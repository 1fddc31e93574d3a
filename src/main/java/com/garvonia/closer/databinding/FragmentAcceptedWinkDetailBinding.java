/*
 * Binds the fragment_accepted_wink_detail layout: a header with two icons, two text views, a map
 * container, a ViewPager2 and an included menu. Control runs from inflate into bind, which
 * resolves the eight children in field order and builds an immutable binding. For the included
 * menu layout, bind builds a nested binding and stores that object instead of the raw view. Any
 * child that cannot be found stops construction, and bind throws naming that id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garvonia.closer.R;

public final class FragmentAcceptedWinkDetailBinding implements ViewBinding {
  /**
   * The view that bind received, kept after its cast to ConstraintLayout; getRoot returns this
   * same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout headerBk;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icMore;

  /**
   * A plain FrameLayout looked up by id. This binding only holds the reference and places nothing
   * in it.
   */
  @NonNull
  public final FrameLayout mapFragmentContainer;

  /**
   * Holds a nested binding built by MenuBinding.bind from the view with id menu_layout, not the
   * view itself. Children of the menu are reached through this object.
   */
  @NonNull
  public final MenuBinding menuLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so each instance is produced by bind after every child, including the nested menu
   * binding, has been resolved.
   */
  private FragmentAcceptedWinkDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout headerBk, @NonNull ImageView icBack, @NonNull ImageView icMore,
      @NonNull FrameLayout mapFragmentContainer, @NonNull MenuBinding menuLayout,
      @NonNull TextView tvName, @NonNull TextView tvQuestion, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.headerBk = headerBk;
    this.icBack = icBack;
    this.icMore = icMore;
    this.mapFragmentContainer = mapFragmentContainer;
    this.menuLayout = menuLayout;
    this.tvName = tvName;
    this.tvQuestion = tvQuestion;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcceptedWinkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not converted to layout params during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptedWinkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the new root for bind. The attach, when
    // requested, is done below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_accepted_wink_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceptedWinkDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // Lookups run in field order, with menu_layout in the middle. If menu_layout is missing, the
    // block exits there, and tv_name, tv_question and viewPager are never searched.
    missingId: {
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
      View menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }
      // This runs right after the menu view is found, so the remaining lookups happen only if
      // MenuBinding.bind returns normally.
      MenuBinding binding_menuLayout = MenuBinding.bind(menuLayout);

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // The root must be a ConstraintLayout. Any other root type reaches this cast and throws a
      // ClassCastException even though all children were found.
      return new FragmentAcceptedWinkDetailBinding((ConstraintLayout) rootView, headerBk, icBack,
          icMore, mapFragmentContainer, binding_menuLayout, tvName, tvQuestion, viewPager);
    }
    // Reports the package-qualified name, e.g. "com.garvonia.closer:id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
