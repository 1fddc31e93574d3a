/*
 * Base for flow steps: the listener comes from setListener or, failing that, from the hosting
 * activity on attach, and hideKeyboard closes the soft keyboard.
 */
package com.garvonia.closer.customView

import android.content.Context
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import com.garvonia.closer.customView.interfaces.BaseNavigationListener

/**
 * A step of a BaseActivity flow; it moves through the flow with mListener.
 */
abstract class BaseFragment : Fragment() {

    var mListener: BaseNavigationListener? = null

    fun setListener(listener: BaseNavigationListener) {
        mListener = listener
    }

    /**
     * A fragment the system restores was not given a listener: its activity is the flow.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener already set through setListener is kept; the activity is used only when none
        // was given.
        if (mListener == null && context is BaseNavigationListener) mListener = context
    }

    fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the focused view's window, else the fragment's own view; with neither, the token is
        // null.
        imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken ?: view?.windowToken, 0)
    }
}
