/*
 * Binds the activity_tour layout to typed fields. inflate builds the tree and passes its root to
 * bind, which checks sixteen ids in a fixed order and gives the views to the private constructor.
 * Several views come in pairs, a plain one and one whose id ends in _highlighted, and each of
 * these is a separate required field. The view under tour_step1 is stored as the nested binding
 * that TourStep1Binding.bind returns. Any absent view aborts binding with a NullPointerException
 * naming the first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

public final class ActivityTourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ConstraintLayout btBarDha;

  @NonNull
  public final ConstraintLayout btBarIzq;

  @NonNull
  public final ImageView btBarMenu;

  @NonNull
  public final ImageView btBarMenuHighlighted;

  @NonNull
  public final ImageView btClose;

  /**
   * A ConstraintLayout helper that positions constraints and is not drawn. It must still exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final ImageView icBarDha;

  @NonNull
  public final ImageView icBarDhaHighlighted;

  @NonNull
  public final ImageView icBarIzq;

  @NonNull
  public final ImageView icBarIzqHighlighted;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivSplashLogo;

  @NonNull
  public final TextView tourLabel2;

  @NonNull
  public final TextView tourLabel5;

  /**
   * Holds the nested binding made from the view under tour_step1, not that view.
   */
  @NonNull
  public final TourStep1Binding tourStep1;

  private ActivityTourBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ConstraintLayout btBarDha, @NonNull ConstraintLayout btBarIzq,
      @NonNull ImageView btBarMenu, @NonNull ImageView btBarMenuHighlighted,
      @NonNull ImageView btClose, @NonNull Guideline guideCenter, @NonNull ImageView icBarDha,
      @NonNull ImageView icBarDhaHighlighted, @NonNull ImageView icBarIzq,
      @NonNull ImageView icBarIzqHighlighted, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivSplashLogo, @NonNull TextView tourLabel2, @NonNull TextView tourLabel5,
      @NonNull TourStep1Binding tourStep1) {
    this.rootView = rootView;
    this.bg = bg;
    this.btBarDha = btBarDha;
    this.btBarIzq = btBarIzq;
    this.btBarMenu = btBarMenu;
    this.btBarMenuHighlighted = btBarMenuHighlighted;
    this.btClose = btClose;
    this.guideCenter = guideCenter;
    this.icBarDha = icBarDha;
    this.icBarDhaHighlighted = icBarDhaHighlighted;
    this.icBarIzq = icBarIzq;
    this.icBarIzqHighlighted = icBarIzqHighlighted;
    this.ivPhoto = ivPhoto;
    this.ivSplashLogo = ivSplashLogo;
    this.tourLabel2 = tourLabel2;
    this.tourLabel5 = tourLabel5;
    this.tourStep1 = tourStep1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returned as ConstraintLayout, the same object bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static ActivityTourBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root for bind. A non-null parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_tour, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTourBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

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

      id = R.id.bt_bar_menu_highlighted;
      ImageView btBarMenuHighlighted = ViewBindings.findChildViewById(rootView, id);
      if (btBarMenuHighlighted == null) {
        break missingId;
      }

      id = R.id.bt_close;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.guideCenter;
      // The lookup result is cast to Guideline on assignment. A view of another class under
      // guideCenter throws ClassCastException instead of yielding null.
      Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.ic_bar_dha;
      ImageView icBarDha = ViewBindings.findChildViewById(rootView, id);
      if (icBarDha == null) {
        break missingId;
      }

      id = R.id.ic_bar_dha_highlighted;
      ImageView icBarDhaHighlighted = ViewBindings.findChildViewById(rootView, id);
      if (icBarDhaHighlighted == null) {
        break missingId;
      }

      id = R.id.ic_bar_izq;
      ImageView icBarIzq = ViewBindings.findChildViewById(rootView, id);
      if (icBarIzq == null) {
        break missingId;
      }

      id = R.id.ic_bar_izq_highlighted;
      ImageView icBarIzqHighlighted = ViewBindings.findChildViewById(rootView, id);
      if (icBarIzqHighlighted == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_splash_logo;
      ImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.tour_label2;
      TextView tourLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tourLabel2 == null) {
        break missingId;
      }

      id = R.id.tour_label5;
      TextView tourLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (tourLabel5 == null) {
        break missingId;
      }

      id = R.id.tour_step1;
      // Looked up as a plain View since only the nested binding built from it is kept.
      View tourStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tourStep1 == null) {
        break missingId;
      }
      // This is the last check, so the nested binding is built only after all fifteen earlier
      // lookups succeed, and a constructed instance always has it.
      TourStep1Binding binding_tourStep1 = TourStep1Binding.bind(tourStep1);

      // Sixteen views were found. The root cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new ActivityTourBinding((ConstraintLayout) rootView, bg, btBarDha, btBarIzq,
          btBarMenu, btBarMenuHighlighted, btClose, guideCenter, icBarDha, icBarDhaHighlighted,
          icBarIzq, icBarIzqHighlighted, ivPhoto, ivSplashLogo, tourLabel2, tourLabel5,
          binding_tourStep1);
    }
    // id holds the first failed lookup in the order above. With bg and bt_bar_dha present but
    // bt_bar_izq absent, the message ends in id/bt_bar_izq, and later ids such as tour_step1 are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
