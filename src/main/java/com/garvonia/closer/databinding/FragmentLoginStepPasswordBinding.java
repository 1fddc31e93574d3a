/*
 * Binds the fragment_login_step_password layout to typed fields for twelve required children.
 * Alongside text views and a button, these include an EditText, a LinePinField from the
 * pinedittextfield library inside a FrameLayout, and three Guidelines. inflate creates the view
 * tree and passes its root to bind. bind finds each child in field order and builds an immutable
 * binding only if none is missing. The first absent id aborts construction with an exception that
 * names it.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;
import com.poovam.pinedittextfield.LinePinField;

public final class FragmentLoginStepPasswordBinding implements ViewBinding {
  /**
   * The view that bind received, narrowed to ConstraintLayout there and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btBack;

  @NonNull
  public final AppCompatButton btContinue;

  @NonNull
  public final FrameLayout cvCode;

  /**
   * Typed as LinePinField, so the view with id ed_code must be that class. A different widget with
   * the same id fails on the assignment in bind.
   */
  @NonNull
  public final LinePinField edCode;

  @NonNull
  public final EditText edPass;

  /**
   * guideDha, guideIzq and guideMiddle are three separate required Guidelines. Removing any one of
   * them from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideDha;

  @NonNull
  public final Guideline guideIzq;

  @NonNull
  public final Guideline guideMiddle;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvHelpMsg;

  @NonNull
  public final TextView tvNewCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, once all twelve children have been found; every
   * field is therefore non-null.
   */
  private FragmentLoginStepPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btBack, @NonNull AppCompatButton btContinue, @NonNull FrameLayout cvCode,
      @NonNull LinePinField edCode, @NonNull EditText edPass, @NonNull Guideline guideDha,
      @NonNull Guideline guideIzq, @NonNull Guideline guideMiddle, @NonNull TextView tvErrorMsg,
      @NonNull TextView tvHelpMsg, @NonNull TextView tvNewCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btContinue = btContinue;
    this.cvCode = cvCode;
    this.edCode = edCode;
    this.edPass = edPass;
    this.guideDha = guideDha;
    this.guideIzq = guideIzq;
    this.guideMiddle = guideMiddle;
    this.tvErrorMsg = tvErrorMsg;
    this.tvHelpMsg = tvHelpMsg;
    this.tvNewCode = tvNewCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginStepPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied during inflation; the caller
    // sets params when attaching the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginStepPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the new root for bind rather than the
    // parent. A requested attach happens next, and parent must then be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_login_step_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginStepPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // Checks go from bt_back through tv_title in the order below. A layout missing both guideIzq
    // and tv_help_msg reports guideIzq, since it comes earlier, and the later lookups are skipped.
    missingId: {
      id = R.id.bt_back;
      TextView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.bt_continue;
      AppCompatButton btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.cv_code;
      FrameLayout cvCode = ViewBindings.findChildViewById(rootView, id);
      if (cvCode == null) {
        break missingId;
      }

      id = R.id.ed_code;
      // The assignment casts the found view to LinePinField. If ed_code is some other widget type,
      // this throws a ClassCastException instead of taking the missing-id path.
      LinePinField edCode = ViewBindings.findChildViewById(rootView, id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.ed_pass;
      EditText edPass = ViewBindings.findChildViewById(rootView, id);
      if (edPass == null) {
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

      id = R.id.guideMiddle;
      Guideline guideMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guideMiddle == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_help_msg;
      TextView tvHelpMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpMsg == null) {
        break missingId;
      }

      id = R.id.tv_new_code;
      TextView tvNewCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type passes all twelve id checks and
      // then fails at this cast with a ClassCastException.
      return new FragmentLoginStepPasswordBinding((ConstraintLayout) rootView, btBack, btContinue,
          cvCode, edCode, edPass, guideDha, guideIzq, guideMiddle, tvErrorMsg, tvHelpMsg,
          tvNewCode, tvTitle);
    }
    // Produces a qualified name such as "com.garvonia.closer:id/ed_code" for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
