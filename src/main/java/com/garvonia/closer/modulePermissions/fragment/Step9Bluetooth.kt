/*
 * Bluetooth step: continue asks for the Bluetooth permissions, then reports whether they are now
 * held.
 */
package com.garvonia.closer.modulePermissions.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.garvonia.closer.databinding.FragmentStep9Binding
import com.garvonia.closer.moduleOnboarding2.fragment.BaseFragment
import com.garvonia.closer.tracks
import com.garvonia.closer.utils.PermissionHelper
import com.onesignal.OneSignal

class Step9Bluetooth : BaseFragment() {

    companion object {
        fun newInstance() =
            Step9Bluetooth()
    }

    private lateinit var binding: FragmentStep9Binding
    /**
     * Created at construction since result launchers must exist before the fragment starts; the
     * callback rechecks isBLEAllowed rather than reading the returned grant map.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions())    { _ ->

        val isAllowed =  PermissionHelper.isBLEAllowed(requireContext())

        tracks.sendTrack("permission_ble_activate",  "accepted", isAllowed)
        // Tags the OneSignal user with the outcome as text, after the tracks event, and only then
        // hands the boolean to the listener.
        OneSignal.User.addTag("permission_ble_activate",isAllowed.toString())

        listener?.onActionResult( isAllowed )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =  FragmentStep9Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun doAction() {
        PermissionHelper.askBLEPermission(requestPermissionLauncher)
    }

}
