/*
 * Sign-up step that collects an email, a password and a consent checkbox, then registers the
 * account with Amplify Auth. Each text change or consent toggle runs checkData, which tells the
 * host listener whether the step may proceed. When the host calls doAction, the password format is
 * checked, the normalized email and the password are saved to prefs, and doRegister starts the
 * sign-up. Every sign-up outcome ends in exactly one onActionResult call, and failures also show a
 * message through setError.
 */
package com.garvonia.closer.moduleOnboarding2.fragment

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.exceptions.service.CodeDeliveryFailureException
import com.amplifyframework.auth.cognito.exceptions.service.InvalidPasswordException
import com.amplifyframework.auth.cognito.exceptions.service.UsernameExistsException
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.core.Amplify
import com.garvonia.closer.R
import com.garvonia.closer.common.extensions.isNotValidEmail
import com.garvonia.closer.common.extensions.isNotValidPassword
import com.garvonia.closer.databinding.FragmentStep6Binding
import com.garvonia.closer.prefs
import com.garvonia.closer.tracks
import com.garvonia.closer.utils.SpanUtils
import com.onesignal.OneSignal

class Step6Email : BaseFragment() {

    private lateinit var binding: FragmentStep6Binding

    companion object {
        fun newInstance() = Step6Email()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStep6Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Records reaching step 6 both in the app's tracking and as a OneSignal user tag.
        tracks.sendTrack("register_progress", "step", 6)
        OneSignal.User.addTag("register_progress", "6")

        setPoliciesText()

        // Data changed listener
        binding.edEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Each keystroke re-evaluates whether the step can proceed and calls setError with no
            // argument, which clears any shown error and brings back the help text.
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                checkData()
                setError()
            }
            override fun afterTextChanged(p0: Editable?) {}
        })
        binding.edPass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                checkData()
                setError() }
            override fun afterTextChanged(p0: Editable?) {}
        })

        // Toggling consent changes the enable condition, so it is re-checked here too.
        binding.cbConsent.setOnCheckedChangeListener { button, isChecked ->
            checkData()
            hideKeyboard()
        }
    }

    override fun onResume() {
        super.onResume()
        // Prefills the email only when one was stored earlier. The password and consent are always
        // cleared, so both must be entered again after every resume.
        prefs.email.apply {
            if (this.isNotEmpty()) binding.edEmail.setText(this)
        }
        binding.edPass.setText("")
        binding.cbConsent.isChecked = false
    }

    override fun checkData() {
        // Proceeding needs a well-formed trimmed email, a non-empty password and checked consent.
        // The password format is checked only in doAction, so a badly formed password still
        // enables the action and then gets its own error.
        listener?.onDataChecked(isEmailFormatOk() && !isPasswordEmpty() && binding.cbConsent.isChecked)
    }

    override fun doAction() {
        if (isPasswordFormatOk()) {
            // The email is trimmed and lowercased before it is stored and used as the username.
            // The password is stored untrimmed.
            prefs.email = binding.edEmail.text.toString().trim().lowercase()
            prefs.tempData = binding.edPass.text.toString()
            doRegister(prefs.email, prefs.tempData)
        } else {
            setError(getString(R.string.onboarding_email_error_pass_bad_format))
            listener?.onActionResult(false)
        }
    }

    private fun isEmailFormatOk(): Boolean {
        binding.edEmail.text.toString().trim().apply {
            // An empty string is rejected before the extension check runs.
            return this.isNotEmpty() && !isNotValidEmail()
        }
    }

    private fun isPasswordFormatOk(): Boolean {
        binding.edPass.text.toString().apply {
            return this.isNotEmpty() && !isNotValidPassword()
        }
    }

    private fun isPasswordEmpty(): Boolean {
        return (binding.edPass.text.toString().isEmpty())
    }

    private fun setError(error: String = "") {
        // Runs on the UI thread so the Amplify callbacks in doRegister can call it as well as the
        // text watchers.
        requireActivity().runOnUiThread {
            // An empty error shows the help text and removes the error view. Any other text hides
            // the help as INVISIBLE, so it keeps its space, and shows the error.
            binding.tvHelpMsg.visibility = if (error.isEmpty()) View.VISIBLE else View.INVISIBLE
            binding.tvErrorMsg.visibility = if (error.isEmpty()) View.GONE else View.VISIBLE
            binding.tvErrorMsg.text = error
        }
    }

    private fun setPoliciesText() {
        // Both phrases in the consent text open the same privacy policy page.
        val linksMap = mapOf<String, () -> Unit>(
            getString(R.string.onboarding_email_rgpd_txt1) to { openLopdInCustomTab() },
            getString(R.string.onboarding_email_rgpd_txt2) to { openLopdInCustomTab() },
        )

        // If building the clickable spans throws, the consent text is shown as plain text with no
        // links.
        try {
            binding.tvRgpd.text = SpanUtils.createUnderlineClickableSpan(requireContext(), getString(R.string.onboarding_email_rgpd), linksMap)
        } catch (ex: Exception) {
            binding.tvRgpd.text = getString(R.string.onboarding_email_rgpd)
        }

        // Without LinkMovementMethod, the clickable spans would not respond to taps.
        binding.tvRgpd.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openLopdInCustomTab() {
        val colorInt: Int = requireContext().getColor(R.color.medium_blue)
        // Nothing opens when no privacy policy URL is stored.
        if (prefs.privacyPolicyURL.isNotEmpty()) {
            val customTabsIntent = CustomTabsIntent.Builder()
                .setUrlBarHidingEnabled(true)
                .setShowTitle(true)
                .setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(colorInt)
                        .build()
                )
                .build()
            customTabsIntent.launchUrl(requireContext(), Uri.parse(prefs.privacyPolicyURL))
        }
    }

    private fun doRegister(email: String, password: String) {
        val signUpOptions = AuthSignUpOptions.builder()
            .userAttribute(AuthUserAttributeKey.email(), email)
            .build()

        // The email is both the username and the email attribute. Success reports true to the
        // listener.
        Amplify.Auth.signUp(email, password, signUpOptions,
            { listener?.onActionResult(true) },
            { error ->
                if (error is CodeDeliveryFailureException) {
                    setError(getString(R.string.onboarding_email_error_sending_code))
                    listener?.onActionResult(false)
                } else if (error is InvalidPasswordException) {
                    setError(getString(R.string.onboarding_email_error_pass_bad_format))
                    listener?.onActionResult(false)
                } else if (error is UsernameExistsException) {
                    // For an existing username, a new sign-up code is requested. If that works,
                    // the step still succeeds. If it fails, the email-exists message is shown.
                    Amplify.Auth.resendSignUpCode(email,
                        { listener?.onActionResult(true) },
                        {
                            setError(getString(R.string.onboarding_email_error_mail_exist))
                            listener?.onActionResult(false)
                        }
                    )
                } else {
                    // Any other error shows the generic text followed by the exception message in
                    // parentheses.
                    setError(getString(R.string.onboarding_email_error_generic) + " (" + error.message + ")")
                    listener?.onActionResult(false)
                }
            }
        )
    }
}
