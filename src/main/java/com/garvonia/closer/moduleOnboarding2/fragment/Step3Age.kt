/*
 * Collects a birth date in three text fields for day, month and year, and stores it in prefs.age
 * as one slash-joined string. Each field's watcher moves focus on once the field holds enough
 * digits and re-reports completeness through checkData. Focusing a field empties it and hides the
 * error. onResume refills the fields from the saved string, and doAction checks the joined date
 * with DateHelper before saving it or showing an error.
 */
package com.garvonia.closer.moduleOnboarding2.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import com.garvonia.closer.R
import com.garvonia.closer.databinding.FragmentStep3Binding
import com.garvonia.closer.prefs
import com.garvonia.closer.tracks
import com.garvonia.closer.utils.DateHelper
import com.onesignal.OneSignal

class Step3Age : BaseFragment() {

    companion object {
        fun newInstance(): Step3Age = Step3Age()
    }

    private lateinit var binding: FragmentStep3Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStep3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Records reaching step 3 in the app's tracker and as a OneSignal user tag. This runs each
        // time the view is created.
        tracks.sendTrack("register_progress", "step", 3)
        OneSignal.User.addTag("register_progress", "3")

        binding.etDia.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Two characters move focus to the month field. A one-digit day stays put until
                // the user moves on.
                if (binding.etDia.text.toString().length == 2) {
                    binding.etMes.requestFocus()
                }
                checkData()
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
        // Gaining focus empties the field, which fires the watcher above so checkData reports
        // incomplete, and hides any error.
        binding.etDia.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.etDia.text.clear()
                setError()
            }
        }

        binding.etMes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (binding.etMes.text.toString().length == 2) {
                    binding.etAnio.requestFocus()
                }
                checkData()
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
        binding.etMes.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.etMes.text.clear()
                setError()
            }
        }

        binding.etAnio.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Four year digits end entry, so the keyboard is hidden instead of focus moving
                // on.
                if (binding.etAnio.text.toString().length == 4) {
                    hideKeyboard()
                }
                checkData()
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
        binding.etAnio.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.etAnio.text.clear()
                setError()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (prefs.age.isNotEmpty()) {
            // The saved value is read in the same day/month/year order that getDateInserted
            // writes. Any other number of parts leaves the fields as they are.
            val arrayDate = prefs.age.split("/")
            if (arrayDate.size == 3) {
                // The day, month, year order matters. Each two-character setText moves focus
                // forward, and the focus listener then clears only a field not yet filled.
                // Reversed, it would wipe values already restored.
                binding.etDia.setText(arrayDate[0])
                binding.etMes.setText(arrayDate[1])
                binding.etAnio.setText(arrayDate[2])
            }
        }
        binding.root.clearFocus()
        checkData()
    }


    override fun checkData() {
        // Checks only that all three fields are non-empty. Range and calendar checks wait for
        // doAction.
        listener?.onDataChecked(binding.etDia.text.isNotEmpty() && binding.etMes.text.isNotEmpty() && binding.etAnio.text.isNotEmpty())
    }

    override fun doAction() {
        val date = getDateInserted()
        // A result of 0 saves the date and reports success. 1 shows the age error, and any other
        // value shows the invalid-date error.
        when (DateHelper.isValidDate(date)) {
            0 -> {
                prefs.age = date
                listener?.onActionResult(true)
            }
            1 -> {
                setError(getString(R.string.onboarding_name_error_wrong_age))
                listener?.onActionResult(false)
            }
            else -> {
                setError(getString(R.string.onboarding_name_error_wrong_date))
                listener?.onActionResult(false)
            }
        }
    }

    /**
     * For example, day 05, month 11 and year 1990 give 05/11/1990.
     */
    private fun getDateInserted(): String = "${binding.etDia.text}/${binding.etMes.text}/${binding.etAnio.text}"

    /**
     * The default empty message hides the error text. A non-empty one shows it and gives it focus.
     * The update is posted to the activity's UI thread.
     */
    private fun setError(msg: String = "") {
        requireActivity().runOnUiThread {
            binding.tvErrorMsg.apply {
                isGone = msg.isEmpty()
                text = msg
                if (msg.isNotEmpty()) {
                    requestFocus()
                }
            }
        }
    }
}
