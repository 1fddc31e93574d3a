/*
 * An onboarding step that records the user's own gender through a GenderSelector and saves the
 * picked option to prefs.gender at once. Because the choice is stored on selection, doAction has
 * nothing to check and always reports success.
 */
package com.garvonia.closer.moduleOnboarding2.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garvonia.closer.customView.GenderSelector
import com.garvonia.closer.databinding.FragmentStep4Binding
import com.garvonia.closer.prefs
import com.garvonia.closer.tracks
import com.onesignal.OneSignal

class Step4Gender : BaseFragment(), GenderSelector.GenderSelectedListener {

    companion object {
        fun newInstance(): Step4Gender = Step4Gender()
    }

    private lateinit var binding: FragmentStep4Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStep4Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tracks.sendTrack("register_progress", "step", 4)
        OneSignal.User.addTag("register_progress", "4")

        binding.genderSelector.setListener(this)
    }

    override fun onResume() {
        super.onResume()
        // A value above -1 is a saved choice, so the selector is restored and the step is marked
        // complete. Otherwise the step stays incomplete.
        if (prefs.gender > -1) {
            binding.genderSelector.setSelectedOption(prefs.gender)
            listener?.onDataChecked(true)
        } else {
            listener?.onDataChecked(false)
        }
    }

    /**
     * Reports complete without reading the selector.
     */
    override fun checkData() {
        listener?.onDataChecked(true)
    }

    override fun doAction() {
        listener?.onActionResult(true)
    }

    override fun onGenderSelected(option: Int) {
        prefs.gender = option
        listener?.onDataChecked(true)
    }
}
