/*
 * Gives every onboarding step a shared base. On attach it takes the hosting activity as its
 * NavigationListener, which steps use to report whether their input is valid and what their action
 * produced, and it clears that reference again on detach.
 */
package com.garvonia.closer.moduleOnboarding2.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import com.garvonia.closer.moduleOnboarding2.interfaces.NavigationListener

abstract class BaseFragment : Fragment() {

    internal var listener: NavigationListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that is not a NavigationListener fails attachment with an exception, so listener
        // is set from attach until detach.
        when (context) {
            is NavigationListener -> {
                listener = context
            }

            else -> throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    abstract fun doAction()

    open fun checkData() {

    }

    fun hideKeyboard() {
        try {
            val imm: InputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
        } catch (e: Exception) {
        }
    }
}
