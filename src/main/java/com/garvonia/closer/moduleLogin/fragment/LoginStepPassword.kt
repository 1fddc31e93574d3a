/*
 * Lets the user finish a password reset for the address in prefs.email by entering a new password
 * and a verification code, through Amplify Auth. Each edit to either field hides the error and
 * enables Continue only when both fields have text. The new-code link sends a fresh reset request,
 * disables itself and starts a repeating callback whose values relabel it. A value of 0 or less
 * restores the link. Continue calls confirmResetPassword, and each failure type is mapped to its
 * own message. Both the back button and system back clear the pending relabel callbacks before
 * returning to the previous step.
 */
package com.garvonia.closer.moduleLogin.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.cognito.exceptions.service.CodeExpiredException
import com.amplifyframework.auth.cognito.exceptions.service.CodeMismatchException
import com.amplifyframework.auth.cognito.exceptions.service.InvalidPasswordException
import com.amplifyframework.auth.cognito.exceptions.service.LimitExceededException
import com.amplifyframework.auth.exceptions.UnknownException
import com.amplifyframework.auth.result.AuthResetPasswordResult
import com.amplifyframework.core.Amplify
import com.garvonia.closer.prefs
import com.garvonia.closer.R
import com.garvonia.closer.customView.BaseFragment
import com.garvonia.closer.databinding.FragmentLoginStepPasswordBinding
import com.garvonia.closer.moduleLogin.LoginActivity
import com.garvonia.closer.utils.RepeatHelper

class LoginStepPassword : BaseFragment() {

    private val TAG = "LoginStepPassword"

    private lateinit var binding: FragmentLoginStepPasswordBinding

    /**
     * Null until the new-code link is first tapped, so goBack must use a safe call on it.
     */
    private var handler: Handler? = null

    companion object {
        fun newInstance(bundle: Bundle): LoginStepPassword {
            val fragment = LoginStepPassword()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it only intercepts back while the
        // fragment is started. It routes system back through goBack, so it behaves the same as the
        // on-screen back button.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBack()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginStepPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Both fields start empty, so Continue starts disabled; the watchers re-check it on every
        // edit.
        binding.btContinue.isEnabled = false

        binding.edPass.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Called with no argument it passes an empty string, which hides any earlier error
                // as soon as the user types.
                setError()
                binding.btContinue.isEnabled = checkData()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.edCode.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setError()
                binding.btContinue.isEnabled = checkData()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.tvNewCode.setOnClickListener {
            // prefs.email is read at tap time, and the link stays disabled until updateCodeButton
            // gets a count of 0 or less.
            doRemember(prefs.email)
            binding.tvNewCode.isEnabled = false
            // Countdown before another code can be requested
            handler = RepeatHelper.repeatDelayed(10) {
                updateCodeButton(it.toInt())
            }
        }

        binding.btContinue.setOnClickListener {
            hideKeyboard()
            doChangePass(prefs.email, binding.edPass.text.toString(), binding.edCode.text.toString())
        }

        binding.btBack.setOnClickListener {
            goBack()
        }
    }

    private fun goBack() {
        // Passing null removes every pending callback and message on the handler, so the link is
        // no longer relabelled after the step is left.
        handler?.removeCallbacksAndMessages(null)
        mListener?.goPrevStep()
    }

    private fun doChangePass(email: String, password: String, code: String) {
        Amplify.Auth.confirmResetPassword(
            email,
            password,
            code,
            {
                Log.i(TAG, "New password confirmed")
                // The listener receives an intent for LoginActivity; what happens next is decided
                // by goOut.
                mListener?.goOut(Intent(this.requireContext(), LoginActivity::class.java))
            },
            { error: AuthException ->
                Log.e(TAG, "Failed to confirm password reset", error)
                // The error callback may arrive off the main thread, so the message is set on the
                // UI thread, unless the step has been left meanwhile.
                activity?.runOnUiThread {
                    // The branches are checked in order and the first matching exception type
                    // picks the message. Any type not listed gets the generic message.
                    when (error) {
                        is InvalidPasswordException -> setError(getString(R.string.onboarding_email_error_pass_bad_format))
                        is CodeMismatchException -> setError(getString(R.string.login_password_error_wrong))
                        is UnknownException -> setError(getString(R.string.login_remember_error_generic))
                        is CodeExpiredException -> setError(getString(R.string.login_password_error_expired))
                        is LimitExceededException -> setError(getString(R.string.login_password_error_limit_exceeded_Exception))
                        else -> setError(getString(R.string.login_remember_error_generic))
                    }
                }
            }
        )
    }

    private fun doRemember(email: String) {
        // Success only logs, so the screen stays unchanged while the user waits for the new code.
        Amplify.Auth.resetPassword(
            email,
            { result: AuthResetPasswordResult ->
                Log.i(TAG, "Reset Password in result = $result")
            },
            { error: AuthException ->
                Log.e(TAG, "Reset password failed", error)
                // Failures share the message field used by the confirmation step and are shown on
                // the UI thread.
                activity?.runOnUiThread {
                    if (error is UnknownException)
                        setError(getString(R.string.login_remember_error_generic))
                    else
                        setError(getString(R.string.login_remember_error_generic))
                }
            }
        )
    }

    private fun setError(error: String = "") {
        binding.tvErrorMsg.apply {
            // GONE rather than INVISIBLE, so an empty message takes up no space in the layout.
            visibility = if (error.isEmpty()) View.GONE else View.VISIBLE
            text = error
        }
    }

    fun checkData(): Boolean {
        // A null text compares as not true and counts as empty. For example, a typed password with
        // an empty code gives false. Whitespace still counts as text.
        return binding.edPass.text?.isNotEmpty() == true && binding.edCode.text?.isNotEmpty() == true
    }

    /**
     * A count above 0 is shown after the label, e.g. count 3 gives the label followed by "(3)". A
     * count of 0 or less restores the plain label and re-enables the link.
     */
    private fun updateCodeButton(count: Int) {
        binding.tvNewCode.apply {
            if (count > 0) {
                text = "${getString(R.string.login_password_new_code)} ($count)"
            } else {
                text = getString(R.string.login_password_new_code)
                isEnabled = true
            }
        }
    }
}
