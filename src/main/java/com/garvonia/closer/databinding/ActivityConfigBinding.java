/*
 * Gives typed access to the views of the activity_config layout. inflate loads that layout and
 * hands its root to bind, and bind can also take a tree that is already built. bind looks up 38
 * views by id in a fixed order: header, ic_back, three option triples for Ayuda, four for Cuenta,
 * three for Privacidad, then three TextViews and three plain Views. It stops at the first missing
 * id and throws a NullPointerException that names it. Only when all 38 are found does bind cast
 * the root to ConstraintLayout and pass everything to the private constructor, so a returned
 * binding never holds a null field.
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

/**
 * Each public field is final and set once in the constructor, so a binding is fixed to one view
 * tree; binding another tree needs another call to bind.
 */
public final class ActivityConfigBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object passed to bind, after
   * bind's cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView icBack;

  /**
   * Each option is a triple: a ConstraintLayout row, then an Arrow ImageView and an Img ImageView.
   * bind looks the three up in that order, and the same pattern repeats for every Ayuda, Cuenta
   * and Privacidad option.
   */
  @NonNull
  public final ConstraintLayout sectionAyudaOp1;

  @NonNull
  public final ImageView sectionAyudaOp1Arrow;

  @NonNull
  public final ImageView sectionAyudaOp1Img;

  @NonNull
  public final ConstraintLayout sectionAyudaOp2;

  @NonNull
  public final ImageView sectionAyudaOp2Arrow;

  @NonNull
  public final ImageView sectionAyudaOp2Img;

  @NonNull
  public final ConstraintLayout sectionAyudaOp3;

  @NonNull
  public final ImageView sectionAyudaOp3Arrow;

  @NonNull
  public final ImageView sectionAyudaOp3Img;

  /**
   * The Cuenta triples are numbered Op2 to Op5 and match the ids section_cuenta_op2 to
   * section_cuenta_op5_img that bind looks up.
   */
  @NonNull
  public final ConstraintLayout sectionCuentaOp2;

  @NonNull
  public final ImageView sectionCuentaOp2Arrow;

  @NonNull
  public final ImageView sectionCuentaOp2Img;

  @NonNull
  public final ConstraintLayout sectionCuentaOp3;

  @NonNull
  public final ImageView sectionCuentaOp3Arrow;

  @NonNull
  public final ImageView sectionCuentaOp3Img;

  @NonNull
  public final ConstraintLayout sectionCuentaOp4;

  @NonNull
  public final ImageView sectionCuentaOp4Arrow;

  @NonNull
  public final ImageView sectionCuentaOp4Img;

  @NonNull
  public final ConstraintLayout sectionCuentaOp5;

  @NonNull
  public final ImageView sectionCuentaOp5Arrow;

  @NonNull
  public final ImageView sectionCuentaOp5Img;

  @NonNull
  public final ConstraintLayout sectionPrivacidadOp1;

  @NonNull
  public final ImageView sectionPrivacidadOp1Arrow;

  @NonNull
  public final ImageView sectionPrivacidadOp1Img;

  @NonNull
  public final ConstraintLayout sectionPrivacidadOp2;

  @NonNull
  public final ImageView sectionPrivacidadOp2Arrow;

  @NonNull
  public final ImageView sectionPrivacidadOp2Img;

  @NonNull
  public final ConstraintLayout sectionPrivacidadOp3;

  @NonNull
  public final ImageView sectionPrivacidadOp3Arrow;

  @NonNull
  public final ImageView sectionPrivacidadOp3Img;

  /**
   * Each group has one TextView and, further down, one plain View; bind looks all three TextViews
   * up before any of the Views.
   */
  @NonNull
  public final TextView tvAyuda;

  @NonNull
  public final TextView tvCuenta;

  @NonNull
  public final TextView tvPrivacidad;

  /**
   * Typed as plain View, so the lookup in bind can only fail if the id is absent, never because of
   * the view's class.
   */
  @NonNull
  public final View vwAyuda;

  @NonNull
  public final View vwCuenta;

  @NonNull
  public final View vwPrivacidad;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * non-null; that is why no argument is checked here. All 39 parameters are positional and many
   * share a type, so two ImageViews in the wrong order would still compile; the call at the end of
   * bind must keep this exact order.
   */
  private ActivityConfigBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout header,
      @NonNull ImageView icBack, @NonNull ConstraintLayout sectionAyudaOp1,
      @NonNull ImageView sectionAyudaOp1Arrow, @NonNull ImageView sectionAyudaOp1Img,
      @NonNull ConstraintLayout sectionAyudaOp2, @NonNull ImageView sectionAyudaOp2Arrow,
      @NonNull ImageView sectionAyudaOp2Img, @NonNull ConstraintLayout sectionAyudaOp3,
      @NonNull ImageView sectionAyudaOp3Arrow, @NonNull ImageView sectionAyudaOp3Img,
      @NonNull ConstraintLayout sectionCuentaOp2, @NonNull ImageView sectionCuentaOp2Arrow,
      @NonNull ImageView sectionCuentaOp2Img, @NonNull ConstraintLayout sectionCuentaOp3,
      @NonNull ImageView sectionCuentaOp3Arrow, @NonNull ImageView sectionCuentaOp3Img,
      @NonNull ConstraintLayout sectionCuentaOp4, @NonNull ImageView sectionCuentaOp4Arrow,
      @NonNull ImageView sectionCuentaOp4Img, @NonNull ConstraintLayout sectionCuentaOp5,
      @NonNull ImageView sectionCuentaOp5Arrow, @NonNull ImageView sectionCuentaOp5Img,
      @NonNull ConstraintLayout sectionPrivacidadOp1, @NonNull ImageView sectionPrivacidadOp1Arrow,
      @NonNull ImageView sectionPrivacidadOp1Img, @NonNull ConstraintLayout sectionPrivacidadOp2,
      @NonNull ImageView sectionPrivacidadOp2Arrow, @NonNull ImageView sectionPrivacidadOp2Img,
      @NonNull ConstraintLayout sectionPrivacidadOp3, @NonNull ImageView sectionPrivacidadOp3Arrow,
      @NonNull ImageView sectionPrivacidadOp3Img, @NonNull TextView tvAyuda,
      @NonNull TextView tvCuenta, @NonNull TextView tvPrivacidad, @NonNull View vwAyuda,
      @NonNull View vwCuenta, @NonNull View vwPrivacidad) {
    this.rootView = rootView;
    this.header = header;
    this.icBack = icBack;
    this.sectionAyudaOp1 = sectionAyudaOp1;
    this.sectionAyudaOp1Arrow = sectionAyudaOp1Arrow;
    this.sectionAyudaOp1Img = sectionAyudaOp1Img;
    this.sectionAyudaOp2 = sectionAyudaOp2;
    this.sectionAyudaOp2Arrow = sectionAyudaOp2Arrow;
    this.sectionAyudaOp2Img = sectionAyudaOp2Img;
    this.sectionAyudaOp3 = sectionAyudaOp3;
    this.sectionAyudaOp3Arrow = sectionAyudaOp3Arrow;
    this.sectionAyudaOp3Img = sectionAyudaOp3Img;
    this.sectionCuentaOp2 = sectionCuentaOp2;
    this.sectionCuentaOp2Arrow = sectionCuentaOp2Arrow;
    this.sectionCuentaOp2Img = sectionCuentaOp2Img;
    this.sectionCuentaOp3 = sectionCuentaOp3;
    this.sectionCuentaOp3Arrow = sectionCuentaOp3Arrow;
    this.sectionCuentaOp3Img = sectionCuentaOp3Img;
    this.sectionCuentaOp4 = sectionCuentaOp4;
    this.sectionCuentaOp4Arrow = sectionCuentaOp4Arrow;
    this.sectionCuentaOp4Img = sectionCuentaOp4Img;
    this.sectionCuentaOp5 = sectionCuentaOp5;
    this.sectionCuentaOp5Arrow = sectionCuentaOp5Arrow;
    this.sectionCuentaOp5Img = sectionCuentaOp5Img;
    this.sectionPrivacidadOp1 = sectionPrivacidadOp1;
    this.sectionPrivacidadOp1Arrow = sectionPrivacidadOp1Arrow;
    this.sectionPrivacidadOp1Img = sectionPrivacidadOp1Img;
    this.sectionPrivacidadOp2 = sectionPrivacidadOp2;
    this.sectionPrivacidadOp2Arrow = sectionPrivacidadOp2Arrow;
    this.sectionPrivacidadOp2Img = sectionPrivacidadOp2Img;
    this.sectionPrivacidadOp3 = sectionPrivacidadOp3;
    this.sectionPrivacidadOp3Arrow = sectionPrivacidadOp3Arrow;
    this.sectionPrivacidadOp3Img = sectionPrivacidadOp3Img;
    this.tvAyuda = tvAyuda;
    this.tvCuenta = tvCuenta;
    this.tvPrivacidad = tvPrivacidad;
    this.vwAyuda = vwAyuda;
    this.vwCuenta = vwCuenta;
    this.vwPrivacidad = vwPrivacidad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind; when the binding comes from inflate, this is the top of the
    // newly inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the layout_
    // attributes on the XML root are not applied until the root is added to some parent.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because parent.addView would then throw a
   * NullPointerException.
   */
  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching lets parent supply LayoutParams for the root while
    // inflate still returns the layout's own root; with true it would return parent instead, and
    // bind would search the wrong view. Attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Takes any view whose tree holds the required ids, not only one from inflate. It returns a
   * complete binding or throws: a NullPointerException for the first missing id, or a
   * ClassCastException when a view, or the root, has the wrong class.
   */
  @NonNull
  public static ActivityConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // A break jumps straight past the return to the code after this block, so a binding is built
    // only if every one of the 38 lookups succeeds.
    missingId: {
      id = R.id.header;
      // findChildViewById searches the children of rootView and their descendants, and its generic
      // result is cast to the declared type when assigned. A view with id header that is not a
      // ConstraintLayout therefore throws a ClassCastException here, not the NullPointerException
      // at the end.
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Example: if header is found but ic_back is not, id holds R.id.ic_back when the break runs,
      // the message names ic_back, and no later lookup runs.
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      // Because lookups stop at the first failure, the order here decides which id is reported
      // when several are missing: the row before its arrow, and its arrow before its img.
      id = R.id.section_ayuda_op1;
      ConstraintLayout sectionAyudaOp1 = ViewBindings.findChildViewById(rootView, id);
      if (sectionAyudaOp1 == null) {
        break missingId;
      }

      id = R.id.section_ayuda_op1_arrow;
      ImageView sectionAyudaOp1Arrow = ViewBindings.findChildViewById(rootView, id);
      if (sectionAyudaOp1Arrow == null) {
        break missingId;
      }

      id = R.id.section_ayuda_op1_img;
      ImageView sectionAyudaOp1Img = ViewBindings.findChildViewById(rootView, id);
      if (sectionAyudaOp1Img == null) {
        break missingId;
      }

      id = R.id.section_ayuda_op2;
      ConstraintLayout sectionAyudaOp2 = ViewBindings.findChildViewById(rootView, id);
      if (sectionAyudaOp2 == null) {
        break missingId;
      }

      id = R.id.section_ayuda_op2_arrow;
      ImageView sectionAyudaOp2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (sectionAyudaOp2Arrow == null) {
        break missingId;
      }

      id = R.id.section_ayuda_op2_img;
      ImageView sectionAyudaOp2Img = ViewBindings.findChildViewById(rootView, id);
      if (sectionAyudaOp2Img == null) {
        break missingId;
      }

      id = R.id.section_ayuda_op3;
      ConstraintLayout sectionAyudaOp3 = ViewBindings.findChildViewById(rootView, id);
      if (sectionAyudaOp3 == null) {
        break missingId;
      }

      id = R.id.section_ayuda_op3_arrow;
      ImageView sectionAyudaOp3Arrow = ViewBindings.findChildViewById(rootView, id);
      if (sectionAyudaOp3Arrow == null) {
        break missingId;
      }

      id = R.id.section_ayuda_op3_img;
      ImageView sectionAyudaOp3Img = ViewBindings.findChildViewById(rootView, id);
      if (sectionAyudaOp3Img == null) {
        break missingId;
      }

      // The Cuenta lookups start at op2 and run through op5 in the same row, arrow, img order.
      id = R.id.section_cuenta_op2;
      ConstraintLayout sectionCuentaOp2 = ViewBindings.findChildViewById(rootView, id);
      if (sectionCuentaOp2 == null) {
        break missingId;
      }

      id = R.id.section_cuenta_op2_arrow;
      ImageView sectionCuentaOp2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (sectionCuentaOp2Arrow == null) {
        break missingId;
      }

      id = R.id.section_cuenta_op2_img;
      ImageView sectionCuentaOp2Img = ViewBindings.findChildViewById(rootView, id);
      if (sectionCuentaOp2Img == null) {
        break missingId;
      }

      id = R.id.section_cuenta_op3;
      ConstraintLayout sectionCuentaOp3 = ViewBindings.findChildViewById(rootView, id);
      if (sectionCuentaOp3 == null) {
        break missingId;
      }

      id = R.id.section_cuenta_op3_arrow;
      ImageView sectionCuentaOp3Arrow = ViewBindings.findChildViewById(rootView, id);
      if (sectionCuentaOp3Arrow == null) {
        break missingId;
      }

      id = R.id.section_cuenta_op3_img;
      ImageView sectionCuentaOp3Img = ViewBindings.findChildViewById(rootView, id);
      if (sectionCuentaOp3Img == null) {
        break missingId;
      }

      id = R.id.section_cuenta_op4;
      ConstraintLayout sectionCuentaOp4 = ViewBindings.findChildViewById(rootView, id);
      if (sectionCuentaOp4 == null) {
        break missingId;
      }

      id = R.id.section_cuenta_op4_arrow;
      ImageView sectionCuentaOp4Arrow = ViewBindings.findChildViewById(rootView, id);
      if (sectionCuentaOp4Arrow == null) {
        break missingId;
      }

      id = R.id.section_cuenta_op4_img;
      ImageView sectionCuentaOp4Img = ViewBindings.findChildViewById(rootView, id);
      if (sectionCuentaOp4Img == null) {
        break missingId;
      }

      id = R.id.section_cuenta_op5;
      ConstraintLayout sectionCuentaOp5 = ViewBindings.findChildViewById(rootView, id);
      if (sectionCuentaOp5 == null) {
        break missingId;
      }

      id = R.id.section_cuenta_op5_arrow;
      ImageView sectionCuentaOp5Arrow = ViewBindings.findChildViewById(rootView, id);
      if (sectionCuentaOp5Arrow == null) {
        break missingId;
      }

      id = R.id.section_cuenta_op5_img;
      ImageView sectionCuentaOp5Img = ViewBindings.findChildViewById(rootView, id);
      if (sectionCuentaOp5Img == null) {
        break missingId;
      }

      id = R.id.section_privacidad_op1;
      ConstraintLayout sectionPrivacidadOp1 = ViewBindings.findChildViewById(rootView, id);
      if (sectionPrivacidadOp1 == null) {
        break missingId;
      }

      id = R.id.section_privacidad_op1_arrow;
      ImageView sectionPrivacidadOp1Arrow = ViewBindings.findChildViewById(rootView, id);
      if (sectionPrivacidadOp1Arrow == null) {
        break missingId;
      }

      id = R.id.section_privacidad_op1_img;
      ImageView sectionPrivacidadOp1Img = ViewBindings.findChildViewById(rootView, id);
      if (sectionPrivacidadOp1Img == null) {
        break missingId;
      }

      id = R.id.section_privacidad_op2;
      ConstraintLayout sectionPrivacidadOp2 = ViewBindings.findChildViewById(rootView, id);
      if (sectionPrivacidadOp2 == null) {
        break missingId;
      }

      id = R.id.section_privacidad_op2_arrow;
      ImageView sectionPrivacidadOp2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (sectionPrivacidadOp2Arrow == null) {
        break missingId;
      }

      id = R.id.section_privacidad_op2_img;
      ImageView sectionPrivacidadOp2Img = ViewBindings.findChildViewById(rootView, id);
      if (sectionPrivacidadOp2Img == null) {
        break missingId;
      }

      id = R.id.section_privacidad_op3;
      ConstraintLayout sectionPrivacidadOp3 = ViewBindings.findChildViewById(rootView, id);
      if (sectionPrivacidadOp3 == null) {
        break missingId;
      }

      id = R.id.section_privacidad_op3_arrow;
      ImageView sectionPrivacidadOp3Arrow = ViewBindings.findChildViewById(rootView, id);
      if (sectionPrivacidadOp3Arrow == null) {
        break missingId;
      }

      id = R.id.section_privacidad_op3_img;
      ImageView sectionPrivacidadOp3Img = ViewBindings.findChildViewById(rootView, id);
      if (sectionPrivacidadOp3Img == null) {
        break missingId;
      }

      // Typed as TextView, so any view of that class or a subclass of it passes the lookup.
      id = R.id.tv_ayuda;
      TextView tvAyuda = ViewBindings.findChildViewById(rootView, id);
      if (tvAyuda == null) {
        break missingId;
      }

      id = R.id.tv_cuenta;
      TextView tvCuenta = ViewBindings.findChildViewById(rootView, id);
      if (tvCuenta == null) {
        break missingId;
      }

      id = R.id.tv_privacidad;
      TextView tvPrivacidad = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacidad == null) {
        break missingId;
      }

      // The last three lookups take any View class, so for these ids only absence can stop bind.
      id = R.id.vw_ayuda;
      View vwAyuda = ViewBindings.findChildViewById(rootView, id);
      if (vwAyuda == null) {
        break missingId;
      }

      id = R.id.vw_cuenta;
      View vwCuenta = ViewBindings.findChildViewById(rootView, id);
      if (vwCuenta == null) {
        break missingId;
      }

      id = R.id.vw_privacidad;
      View vwPrivacidad = ViewBindings.findChildViewById(rootView, id);
      if (vwPrivacidad == null) {
        break missingId;
      }

      // The cast of rootView comes only after all lookups, so a root that is not a
      // ConstraintLayout throws a ClassCastException here even when every child exists. The
      // argument order mirrors the constructor's parameters.
      return new ActivityConfigBinding((ConstraintLayout) rootView, header, icBack,
          sectionAyudaOp1, sectionAyudaOp1Arrow, sectionAyudaOp1Img, sectionAyudaOp2,
          sectionAyudaOp2Arrow, sectionAyudaOp2Img, sectionAyudaOp3, sectionAyudaOp3Arrow,
          sectionAyudaOp3Img, sectionCuentaOp2, sectionCuentaOp2Arrow, sectionCuentaOp2Img,
          sectionCuentaOp3, sectionCuentaOp3Arrow, sectionCuentaOp3Img, sectionCuentaOp4,
          sectionCuentaOp4Arrow, sectionCuentaOp4Img, sectionCuentaOp5, sectionCuentaOp5Arrow,
          sectionCuentaOp5Img, sectionPrivacidadOp1, sectionPrivacidadOp1Arrow,
          sectionPrivacidadOp1Img, sectionPrivacidadOp2, sectionPrivacidadOp2Arrow,
          sectionPrivacidadOp2Img, sectionPrivacidadOp3, sectionPrivacidadOp3Arrow,
          sectionPrivacidadOp3Img, tvAyuda, tvCuenta, tvPrivacidad, vwAyuda, vwCuenta,
          vwPrivacidad);
    }
    // getResourceName turns the numeric id into its full name for the message, in the form
    // com.garvonia.closer:id/header.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The caller gets this exception rather than a null binding, so
    // bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
