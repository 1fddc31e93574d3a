/*
 * Binds the activity_send_wink layout to typed fields. inflate builds the tree and passes its root
 * to bind, which checks nine ids in a fixed order and gives the views to the private constructor.
 * The view under menu_layout is wrapped by MenuBinding.bind and stored as that nested binding.
 * When any lookup fails, no instance is made and a NullPointerException names the first missing
 * id.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivitySendWinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btChangeQuestion;

  @NonNull
  public final AppCompatButton btContinue;

  @NonNull
  public final EditText edWink;

  @NonNull
  public final RelativeLayout headerBk;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icMore;

  /**
   * A nested binding made from the view under menu_layout, not the view itself.
   */
  @NonNull
  public final MenuBinding menuLayout;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivitySendWinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btChangeQuestion, @NonNull AppCompatButton btContinue,
      @NonNull EditText edWink, @NonNull RelativeLayout headerBk, @NonNull ImageView icBack,
      @NonNull ImageView icMore, @NonNull MenuBinding menuLayout, @NonNull TextView tvQuestion,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btChangeQuestion = btChangeQuestion;
    this.btContinue = btContinue;
    this.edWink = edWink;
    this.headerBk = headerBk;
    this.icBack = icBack;
    this.icMore = icMore;
    this.menuLayout = menuLayout;
    this.tvQuestion = tvQuestion;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendWinkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendWinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the layout's root comes back for bind. parent, if any,
    // contributes only layout params.
    View root = inflater.inflate(R.layout.activity_send_wink, parent, false);
    // Requires a non-null parent when true, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendWinkBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bt_change_question;
      AppCompatButton btChangeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btChangeQuestion == null) {
        break missingId;
      }

      id = R.id.bt_continue;
      AppCompatButton btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.ed_wink;
      // The result is cast to EditText on assignment, so a view of an unrelated class under
      // ed_wink fails with ClassCastException.
      EditText edWink = ViewBindings.findChildViewById(rootView, id);
      if (edWink == null) {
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

      id = R.id.menu_layout;
      View menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }
      // The nested binding is built before tv_question and viewPager are checked, so it is created
      // even when one of them is later found missing.
      MenuBinding binding_menuLayout = MenuBinding.bind(menuLayout);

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

      // All nine lookups passed. Casting rootView throws ClassCastException unless the root is a
      // ConstraintLayout.
      return new ActivitySendWinkBinding((ConstraintLayout) rootView, btChangeQuestion, btContinue,
          edWink, headerBk, icBack, icMore, binding_menuLayout, tvQuestion, viewPager);
    }
    // id holds the first failed lookup. With bt_change_question and bt_continue found but ed_wink
    // missing, the message ends in id/ed_wink.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
