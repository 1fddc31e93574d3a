/*
 * Drives the forgot-password step of the login flow. The continue button stays disabled until the
 * email field holds non-blank text. A tap sends one reset request through Amplify Auth. The answer
 * either moves the parent flow to the password step or shows an error and enables the button
 * again. Both the system back gesture and the on-screen back button hand control to
 * mListener.goPrevStep.
 */
package com.garvonia.closer.moduleLogin.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.result.AuthResetPasswordResult
import com.amplifyframework.core.Amplify
import com.garvonia.closer.prefs
import com.garvonia.closer.R
import com.garvonia.closer.customView.BaseFragment
import com.garvonia.closer.databinding.FragmentLoginStepRememberBinding
import com.garvonia.closer.moduleLogin.LoginActivity

/**
 * Asks for the account email, stores it in prefs.email for the password step and has a reset code
 * sent to it.
 */
class LoginStepRemember : BaseFragment() {

    private val TAG = "LoginStepRemember"

    private lateinit var binding: FragmentLoginStepRememberBinding

    companion object {
        fun newInstance(bundle: Bundle): LoginStepRemember {
            val fragment = LoginStepRemember()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so system back leads to the previous
        // step only while this fragment is started, and the callback goes away with the fragment.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    mListener?.goPrevStep()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginStepRememberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Starts disabled because the field starts empty; from here on, each text change decides
        // the button's state.
        binding.btContinue.isEnabled = false

        binding.edEmail.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears the previous error message. For example, typing "a" enables the
                // button, and deleting back to spaces only disables it again.
                setError()
                binding.btContinue.isEnabled = checkData()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.btContinue.setOnClickListener {
            hideKeyboard()
            // Disabled before the request so a second tap cannot send another reset; only the
            // error path enables it again.
            binding.btContinue.isEnabled = false
            // Trimmed, so "  name  " is stored and sent as "name".
            prefs.email = binding.edEmail.text.toString().trim()
            doRemember(prefs.email)
        }

        binding.btBack.setOnClickListener {
            mListener?.goPrevStep()
        }
    }

    private fun doRemember(email: String) {
        Amplify.Auth.resetPassword(
            email,
            { result: AuthResetPasswordResult ->
                Log.i(TAG, "Reset Password in result = $result")
                // Amplify answers on its own thread, so the step change is moved to the UI thread.
                requireActivity().runOnUiThread {
                    mListener?.goStep(LoginActivity.STEP_PASSWORD)
                }
            },
            { error: AuthException ->
                Log.e(TAG, "Reset password failed", error)
                requireActivity().runOnUiThread {
                    // After a failure the button comes back only if the field still holds
                    // non-blank text.
                    setError(getString(R.string.login_remember_error_generic))
                    binding.btContinue.isEnabled = checkData()
                }
            }
        )
    }

    /**
     * The default empty text hides the message view with GONE, so it takes no space; any other
     * text makes it visible.
     */
    private fun setError(error: String = "") {
        binding.tvErrorMsg.apply {
            visibility = if (error.isEmpty()) View.GONE else View.VISIBLE
            text = error
        }
    }

    /**
     * True when the field has at least one non-whitespace character; the text is not checked to be
     * a valid email.
     */
    fun checkData(): Boolean {
        return binding.edEmail.text.toString().trim().isNotEmpty()
    }
}
