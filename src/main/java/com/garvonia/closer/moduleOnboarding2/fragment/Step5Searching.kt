/*
 * An onboarding step that records which gender the user is searching for, reusing GenderSelector
 * and writing the pick straight into prefs.searching. Since nothing is left unsaved after a
 * selection, doAction just reports success.
 */
package com.garvonia.closer.moduleOnboarding2.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garvonia.closer.customView.GenderSelector
import com.garvonia.closer.databinding.FragmentStep5Binding
import com.garvonia.closer.prefs
import com.garvonia.closer.tracks
import com.onesignal.OneSignal

class Step5Searching : BaseFragment(), GenderSelector.GenderSelectedListener {

    companion object {
        fun newInstance(): Step5Searching = Step5Searching()
    }

    private lateinit var binding: FragmentStep5Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStep5Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tracks.sendTrack("register_progress", "step", 5)
        OneSignal.User.addTag("register_progress", "5")

        binding.genderSelector.setListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Any stored value above -1 counts as answered and is shown in the selector. A value of -1
        // or below keeps the step incomplete.
        if (prefs.searching > -1) {
            binding.genderSelector.setSelectedOption(prefs.searching)
            listener?.onDataChecked(true)
        } else {
            listener?.onDataChecked(false)
        }
    }

    /**
     * Always reports true, whatever the selector shows.
     */
    override fun checkData() {
        listener?.onDataChecked(true)
    }

    override fun doAction() {
        listener?.onActionResult(true)
    }

    override fun onGenderSelected(option: Int) {
        prefs.searching = option
        listener?.onDataChecked(true)
    }
}
