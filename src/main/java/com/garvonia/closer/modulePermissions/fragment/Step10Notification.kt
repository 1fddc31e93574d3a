/*
 * Notification step: on continue it requests whichever of the two push checks fails, and it
 * reports true only when both pass. The report is sent after the runtime permission answer and
 * again on every resume, so coming back with notifications already on reports true without another
 * tap.
 */
package com.garvonia.closer.modulePermissions.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.garvonia.closer.databinding.FragmentStep10Binding
import com.garvonia.closer.moduleOnboarding2.fragment.BaseFragment
import com.garvonia.closer.utils.PermissionHelper

class Step10Notification : BaseFragment() {

    companion object {
        fun newInstance() =
            Step10Notification()
    }

    private lateinit var binding: FragmentStep10Binding
    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment starts; the granted flag is ignored in favour of rechecking both conditions.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission())    {
        listener?.onActionResult( isNotificationEnabled() )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =  FragmentStep10Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        listener?.onActionResult( isNotificationEnabled() )
    }

    override fun doAction() {

        // The two checks are independent, so when both fail a single tap starts both requests.
        if(!PermissionHelper.isPushAllowed(requireContext())){
            PermissionHelper.askPushPermission(requestPermissionLauncher)
        }

        if(!PermissionHelper.isPushAllowedFromSystem(requireContext())){
            PermissionHelper.askPushPermissionfromSystem(requireContext())
        }

    }


    private fun isNotificationEnabled() : Boolean {
        return  (PermissionHelper.isPushAllowed(requireContext())) && (PermissionHelper.isPushAllowedFromSystem(requireContext()))
    }
}
