/*
 * Ties the profile screen's layout to typed references for its buttons, photo slots, check boxes,
 * name field, header, guidelines and text labels. Callers can inflate the layout through either
 * inflate method, and both end in bind, or they can hand an already inflated root straight to
 * bind. bind resolves every required view beneath the root before the private constructor runs, so
 * an instance exists only once all twenty-five child views have been found. The root is kept
 * private and exposed through getRoot, while the children are public final fields that stay fixed
 * for the life of the instance.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;
import soup.neumorphism.NeumorphImageView;

public final class FragmentProfileStepMainBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to ConstraintLayout, so getRoot hands back
   * the top of the tree whose children fill the public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NeumorphImageButton btPlus1;

  @NonNull
  public final NeumorphImageButton btPlus2;

  @NonNull
  public final NeumorphImageButton btPlus3;

  @NonNull
  public final NeumorphButton btSave;

  @NonNull
  public final CheckBox cbPhoto1;

  @NonNull
  public final CheckBox cbPhoto2;

  @NonNull
  public final CheckBox cbPhoto3;

  @NonNull
  public final NeumorphCardView cvName;

  @NonNull
  public final EditText edName;

  /**
   * The six Guideline fields are looked up and held like any other child. bind treats them as
   * required, so removing one from the layout makes bind throw even though no visible widget is
   * lost.
   */
  @NonNull
  public final Guideline guide05;

  @NonNull
  public final Guideline guide33;

  @NonNull
  public final Guideline guide66;

  @NonNull
  public final Guideline guide95;

  @NonNull
  public final Guideline guideDha;

  @NonNull
  public final Guideline guideIzq;

  /**
   * This is a nested ConstraintLayout inside the root, separate from rootView. Both have the same
   * type, so only the id tells them apart.
   */
  @NonNull
  public final ConstraintLayout headerBk;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final NeumorphImageView photo1;

  @NonNull
  public final NeumorphImageView photo2;

  @NonNull
  public final NeumorphImageView photo3;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSearching;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which has
   * already checked every argument against null. The arguments follow the same order as the
   * lookups in bind.
   */
  private FragmentProfileStepMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull NeumorphImageButton btPlus1, @NonNull NeumorphImageButton btPlus2,
      @NonNull NeumorphImageButton btPlus3, @NonNull NeumorphButton btSave,
      @NonNull CheckBox cbPhoto1, @NonNull CheckBox cbPhoto2, @NonNull CheckBox cbPhoto3,
      @NonNull NeumorphCardView cvName, @NonNull EditText edName, @NonNull Guideline guide05,
      @NonNull Guideline guide33, @NonNull Guideline guide66, @NonNull Guideline guide95,
      @NonNull Guideline guideDha, @NonNull Guideline guideIzq,
      @NonNull ConstraintLayout headerBk, @NonNull ImageView icBack, @NonNull ImageView icMore,
      @NonNull ImageView photo, @NonNull NeumorphImageView photo1,
      @NonNull NeumorphImageView photo2, @NonNull NeumorphImageView photo3,
      @NonNull TextView tvGender, @NonNull TextView tvName, @NonNull TextView tvSearching) {
    this.rootView = rootView;
    this.btPlus1 = btPlus1;
    this.btPlus2 = btPlus2;
    this.btPlus3 = btPlus3;
    this.btSave = btSave;
    this.cbPhoto1 = cbPhoto1;
    this.cbPhoto2 = cbPhoto2;
    this.cbPhoto3 = cbPhoto3;
    this.cvName = cvName;
    this.edName = edName;
    this.guide05 = guide05;
    this.guide33 = guide33;
    this.guide66 = guide66;
    this.guide95 = guide95;
    this.guideDha = guideDha;
    this.guideIzq = guideIzq;
    this.headerBk = headerBk;
    this.icBack = icBack;
    this.icMore = icMore;
    this.photo = photo;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvSearching = tvSearching;
  }

  /**
   * Satisfies ViewBinding by returning the root captured in the constructor, which is the same
   * view that was given to bind or produced by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentProfileStepMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the attach step calls
   * parent.addView on it directly.
   */
  @NonNull
  public static FragmentProfileStepMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so that LayoutInflater returns the layout's own root rather than the
    // parent. parent is still used to build layout params for that root.
    View root = inflater.inflate(R.layout.fragment_profile_step_main, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned view the layout root, which is what bind
      // needs in order to find its children.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id beneath rootView in a fixed order and stops at the first lookup that
   * returns null. On success it casts rootView to ConstraintLayout, so a root of any other type
   * fails with ClassCastException even when every child exists.
   */
  @NonNull
  public static FragmentProfileStepMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order matters only for the error. For example, if both cb_photo2 and tv_name are
      // missing, bt_plus1 through cb_photo1 are found, id is left at R.id.cb_photo2, and the
      // exception names that view rather than tv_name.
      id = R.id.bt_plus1;
      NeumorphImageButton btPlus1 = ViewBindings.findChildViewById(rootView, id);
      if (btPlus1 == null) {
        break missingId;
      }

      id = R.id.bt_plus2;
      NeumorphImageButton btPlus2 = ViewBindings.findChildViewById(rootView, id);
      if (btPlus2 == null) {
        break missingId;
      }

      id = R.id.bt_plus3;
      NeumorphImageButton btPlus3 = ViewBindings.findChildViewById(rootView, id);
      if (btPlus3 == null) {
        break missingId;
      }

      id = R.id.bt_save;
      NeumorphButton btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cb_photo1;
      CheckBox cbPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (cbPhoto1 == null) {
        break missingId;
      }

      id = R.id.cb_photo2;
      CheckBox cbPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (cbPhoto2 == null) {
        break missingId;
      }

      id = R.id.cb_photo3;
      CheckBox cbPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (cbPhoto3 == null) {
        break missingId;
      }

      id = R.id.cv_name;
      NeumorphCardView cvName = ViewBindings.findChildViewById(rootView, id);
      if (cvName == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.guide05;
      Guideline guide05 = ViewBindings.findChildViewById(rootView, id);
      if (guide05 == null) {
        break missingId;
      }

      id = R.id.guide33;
      Guideline guide33 = ViewBindings.findChildViewById(rootView, id);
      if (guide33 == null) {
        break missingId;
      }

      id = R.id.guide66;
      Guideline guide66 = ViewBindings.findChildViewById(rootView, id);
      if (guide66 == null) {
        break missingId;
      }

      id = R.id.guide95;
      Guideline guide95 = ViewBindings.findChildViewById(rootView, id);
      if (guide95 == null) {
        break missingId;
      }

      id = R.id.guideDha;
      Guideline guideDha = ViewBindings.findChildViewById(rootView, id);
      if (guideDha == null) {
        break missingId;
      }

      id = R.id.guideIzq;
      Guideline guideIzq = ViewBindings.findChildViewById(rootView, id);
      if (guideIzq == null) {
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

      id = R.id.photo1;
      NeumorphImageView photo1 = ViewBindings.findChildViewById(rootView, id);
      if (photo1 == null) {
        break missingId;
      }

      id = R.id.photo2;
      NeumorphImageView photo2 = ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      id = R.id.photo3;
      NeumorphImageView photo3 = ViewBindings.findChildViewById(rootView, id);
      if (photo3 == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_searching;
      TextView tvSearching = ViewBindings.findChildViewById(rootView, id);
      if (tvSearching == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned non-null, so every @NonNull
      // constructor argument holds.
      return new FragmentProfileStepMainBinding((ConstraintLayout) rootView, btPlus1, btPlus2,
          btPlus3, btSave, cbPhoto1, cbPhoto2, cbPhoto3, cvName, edName, guide05, guide33, guide66,
          guide95, guideDha, guideIzq, headerBk, icBack, icMore, photo, photo1, photo2, photo3,
          tvGender, tvName, tvSearching);
    }
    // id still holds the first id whose lookup failed. getResourceName turns it into the full
    // package:type/entry name, so the message ends in id/cb_photo2 rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
