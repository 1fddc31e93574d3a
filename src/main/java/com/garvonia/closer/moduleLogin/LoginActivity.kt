/*
 * Runs sign-in as a series of numbered step fragments. newFragment turns a step number into a
 * fresh step fragment and registers this activity with it, so each step can report back. onCreate
 * loads only the login step itself, and only when there is no saved state.
 */
package com.garvonia.closer.moduleLogin

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.garvonia.closer.customView.BaseActivity
import com.garvonia.closer.customView.BaseFragment
import com.garvonia.closer.moduleLogin.fragment.LoginStepLogin
import com.garvonia.closer.moduleLogin.fragment.LoginStepPassword
import com.garvonia.closer.moduleLogin.fragment.LoginStepRemember

class LoginActivity : BaseActivity() {

    private val TAG = "LoginActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new flow starts at the login step; a recreated one keeps the steps it restores.
        if (savedInstanceState == null) loadFragment(STEP_LOGIN, newFragment(STEP_LOGIN))
    }

    override fun newFragment(step: Int, param: String?): Fragment {
        val bundle = Bundle()
        // Every step starts with an empty Bundle, and any number other than the three constants
        // also gives the password step.
        val frg: BaseFragment = when (step) {
            STEP_LOGIN -> LoginStepLogin.newInstance(bundle)
            STEP_REMEMBER -> LoginStepRemember.newInstance(bundle)
            STEP_PASSWORD -> LoginStepPassword.newInstance(bundle)
            else -> LoginStepPassword.newInstance(bundle)
        }
        // The password step reaches the activity through this registration when it calls
        // goPrevStep on back and goOut on success.
        frg.setListener(this)
        return frg
    }

    companion object {
        /**
         * Step numbers used by newFragment and loadFragment: 0 is login, 1 is remember and 2 is
         * password.
         */
        const val STEP_LOGIN = 0
        const val STEP_REMEMBER = 1
        const val STEP_PASSWORD = 2
    }

}
