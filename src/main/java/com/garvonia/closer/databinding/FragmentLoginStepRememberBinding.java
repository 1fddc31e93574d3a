/*
 * Holds direct references to the views of the fragment_login_step_remember layout, so callers
 * avoid repeated id lookups. Either inflate overload loads the layout and hands its root to bind.
 * bind looks up eight child views by id and builds the holder only if every one is present. Once
 * built, every field is final and non-null, so the holder points at the same views for its whole
 * life. The root must be a ConstraintLayout because bind casts it before construction.
 */
package com.garvonia.closer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvonia.closer.R;

/**
 * A view-binding class for the layout {@code fragment_login_step_remember.xml}.
 */
public final class FragmentLoginStepRememberBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is typed as ConstraintLayout because bind
   * casts the root before passing it here.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btBack;

  @NonNull
  public final AppCompatButton btContinue;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final Guideline guideDha;

  @NonNull
  public final Guideline guideIzq;

  @NonNull
  public final Guideline guideMiddle;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller, and each argument has already been checked for null by
   * the time the object exists.
   */
  private FragmentLoginStepRememberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btBack, @NonNull AppCompatButton btContinue, @NonNull EditText edEmail,
      @NonNull Guideline guideDha, @NonNull Guideline guideIzq, @NonNull Guideline guideMiddle,
      @NonNull TextView tvErrorMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btContinue = btContinue;
    this.edEmail = edEmail;
    this.guideDha = guideDha;
    this.guideIzq = guideIzq;
    this.guideMiddle = guideMiddle;
    this.tvErrorMsg = tvErrorMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginStepRememberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginStepRememberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root; the parent, if given,
    // still shapes the root's layout params. Attachment happens next through addView, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_step_remember, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginStepRememberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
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

      id = R.id.ed_email;
      EditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new FragmentLoginStepRememberBinding((ConstraintLayout) rootView, btBack, btContinue,
          edEmail, guideDha, guideIzq, guideMiddle, tvErrorMsg, tvTitle);
    }
    // Reached by any break, with id still holding the id that failed. For example, if ed_email and
    // tv_title are both absent, the message names ed_email, because it is checked earlier and the
    // search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
