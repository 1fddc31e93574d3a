/*
 * Collects the user's name as the first onboarding step. Each text edit runs checkData, which
 * tells the listener whether the trimmed name is long enough, and doAction stores the name with a
 * capital first letter before reporting success. On resume a saved name is put back in the field
 * and reported as valid. When the view is created, it sends the registration-start and step-1
 * tracking events and OneSignal tags.
 */
package com.garvonia.closer.moduleOnboarding2.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garvonia.closer.prefs
import com.garvonia.closer.tracks
import com.garvonia.closer.databinding.FragmentStep1Binding
import com.onesignal.OneSignal

class Step1Name :  BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance() =
            Step1Name()
    }

    private lateinit var binding: FragmentStep1Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStep1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.edName.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkData()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        tracks.sendProperty("user_status", "no_registrado")
        tracks.sendTrack("register_begin")
        OneSignal.User.addTag("register_begin", "TRUE")
        tracks.sendTrack("register_progress", "step", 1)
        OneSignal.User.addTag("register_progress", "1")
        OneSignal.User.addTag("sign_up", "FALSE")

    }

    override fun onResume() {
        super.onResume()

        val name = prefs.name
        // A stored name is reported valid without a length check; setText also fires the
        // TextWatcher, so checkData runs first.
        if(name.isNotEmpty()){
            binding.edName.setText(name)
            listener?.onDataChecked(true)
        }
    }

    override fun checkData() {

        val name = binding.edName.text.trim()

        // Valid only with three or more characters after trimming: " Al " trims to "Al" (2) and
        // gives false, while "Ana" gives true.
        val isData = name.isNotEmpty() && name.length > 2
        listener?.onDataChecked(isData)
    }

    override fun doAction() {

        var name = binding.edName.text.trim().toString()

        // Only the first character changes: "ana maria" becomes "Ana maria", and an empty name is
        // stored as it is.
        if(name.isNotEmpty() && name.first().isLowerCase()) {
            name = name[0].uppercaseChar() + name.substring(1)
        }

        prefs.name = name
        listener?.onActionResult(true)
    }

}
