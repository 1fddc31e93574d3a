/*
 * Binds the views of the fragment_onboarding_step_permissions layout to typed fields under a
 * ConstraintLayout root. The layout holds three NeumorphButton enable buttons, three matching
 * ImageView icons, a back TextView, a continue button and two text views. Every inflate path ends
 * in bind, which finds the ten required views and passes them to the private constructor. Any
 * absent view makes bind throw a NullPointerException naming the first missing id, so a partly
 * built binding is never returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

import soup.neumorphism.NeumorphButton;

public final class FragmentOnboardingStepPermissionsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the inflated root to ConstraintLayout, so a different root
   * class in the XML fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NeumorphButton btBLEEnable;

  @NonNull
  public final TextView btBack;

  @NonNull
  public final NeumorphButton btContinue;

  @NonNull
  public final NeumorphButton btGPSEnable;

  @NonNull
  public final NeumorphButton btPUSHEnable;

  @NonNull
  public final ImageView icBle;

  @NonNull
  public final ImageView icGps;

  @NonNull
  public final ImageView icPush;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Invoked only from bind after all ten views have been found, so every field it sets is
   * non-null.
   */
  private FragmentOnboardingStepPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NeumorphButton btBLEEnable, @NonNull TextView btBack,
      @NonNull NeumorphButton btContinue, @NonNull NeumorphButton btGPSEnable,
      @NonNull NeumorphButton btPUSHEnable, @NonNull ImageView icBle, @NonNull ImageView icGps,
      @NonNull ImageView icPush, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btBLEEnable = btBLEEnable;
    this.btBack = btBack;
    this.btContinue = btContinue;
    this.btGPSEnable = btGPSEnable;
    this.btPUSHEnable = btPUSHEnable;
    this.icBle = icBle;
    this.icGps = icGps;
    this.icPush = icPush;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout parameters from the root element of the XML are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStepPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off; parent only supplies layout parameters, and adding the
    // view to it is done below.
    View root = inflater.inflate(R.layout.fragment_onboarding_step_permissions, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ids in the order written below, which begins with bt_BLE_enable before bt_back,
   * and stops at the first one that is absent. A view with the right id but another class throws a
   * ClassCastException at its assignment instead.
   */
  @NonNull
  public static FragmentOnboardingStepPermissionsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_BLE_enable;
      NeumorphButton btBLEEnable = ViewBindings.findChildViewById(rootView, id);
      if (btBLEEnable == null) {
        break missingId;
      }

      id = R.id.bt_back;
      TextView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.bt_continue;
      NeumorphButton btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.bt_GPS_enable;
      NeumorphButton btGPSEnable = ViewBindings.findChildViewById(rootView, id);
      if (btGPSEnable == null) {
        break missingId;
      }

      id = R.id.bt_PUSH_enable;
      NeumorphButton btPUSHEnable = ViewBindings.findChildViewById(rootView, id);
      if (btPUSHEnable == null) {
        break missingId;
      }

      id = R.id.ic_ble;
      ImageView icBle = ViewBindings.findChildViewById(rootView, id);
      if (icBle == null) {
        break missingId;
      }

      id = R.id.ic_gps;
      ImageView icGps = ViewBindings.findChildViewById(rootView, id);
      if (icGps == null) {
        break missingId;
      }

      id = R.id.ic_push;
      ImageView icPush = ViewBindings.findChildViewById(rootView, id);
      if (icPush == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root cast to ConstraintLayout happens
      // here.
      return new FragmentOnboardingStepPermissionsBinding((ConstraintLayout) rootView, btBLEEnable,
          btBack, btContinue, btGPSEnable, btPUSHEnable, icBle, icGps, icPush, tvSubtitle, tvTitle);
    }
    // id is left at the lookup that failed. If the three buttons and ic_ble are found but ic_gps
    // is not, id is R.id.ic_gps and the message ends with its resource name in the
    // package:id/ic_gps form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
