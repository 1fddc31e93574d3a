/*
 * Shows the user's stored gender and lets them change it at most once a year, then pushes the
 * change to the server. onCreate fills the label and selector from prefs and either arms or hides
 * the edit action. GenderSelector reports each pick into selection, and a second tap on the edit
 * action saves it. Saving writes prefs, stops BLE advertising, shows the loading dialog and runs
 * updateUser, which stamps the update date, builds a Person from prefs and calls ApiHelper. Every
 * branch of updateUser restarts advertising and hides the dialog.
 */
package com.garvonia.closer.moduleConfig

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garvonia.closer.R
import com.garvonia.closer.common.constants.Constants
import com.garvonia.closer.communication.ble.AdvertiserService
import com.garvonia.closer.customView.GenderSelector
import com.garvonia.closer.data.entity.Person
import com.garvonia.closer.databinding.ActivityGenderBinding
import com.garvonia.closer.prefs
import com.garvonia.closer.utils.ApiHelper
import com.garvonia.closer.utils.BLEHelper
import com.garvonia.closer.utils.DateHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GenderActivity: RootActivity(), GenderSelector.GenderSelectedListener {

    private lateinit var binding : ActivityGenderBinding

    /**
     * Starts at the stored gender, so closing the editor without picking anything counts as no
     * change.
     */
    private var selection = prefs.gender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGenderBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.genderSelector.apply {
            setSelectedOption(prefs.gender)
            setListener(this@GenderActivity)
        }

        binding.tvGenderValue.text = Constants.getIamGender(prefs.gender)

        binding.icBack.setOnClickListener { back() }

        // Gender can only be changed once the last update is at least a year old
        if (prefs.lastGenderUpdate != null && DateHelper.yearsFromToday(prefs.lastGenderUpdate ?: "") <= 0) {
            disableUpdate()
        }else {
            enableUpdate()
        }
    }


    private fun disableUpdate() {
        binding.tvGenderEdit.visibility = View.INVISIBLE
        binding.tvGenderEdit.setOnClickListener(null)
    }


    private fun enableUpdate() {
        binding.tvGenderEdit.setOnClickListener {
            // The tag holds the edit state: "off" means the editor is closed, so this tap shows
            // the hint and selector and relabels the action as save; any other tag closes the
            // editor.
            if (it.tag == "off") {
                it.tag = "on"
                binding.tvGenderEdit.text = getString(R.string.gender_action_save)
                binding.tvGenderHint.visibility = View.VISIBLE
                binding.genderSelector.visibility = View.VISIBLE
            }else {
                it.tag = "off"
                binding.tvGenderHint.visibility = View.GONE
                binding.genderSelector.visibility = View.GONE
                if (selection != prefs.gender) {
                    // If there was a change
                    prefs.gender = selection
                    binding.tvGenderValue.text = Constants.getIamGender(selection)
                    loading.showDialog()
                    // Advertising stays stopped until updateUser restarts it in whichever branch
                    // it takes.
                    AdvertiserService.stopService(this)
                    updateUser()
                    // Locks editing for the rest of this screen's life, matching the date stamp
                    // that updateUser writes.
                    disableUpdate()

                }else {
                    binding.tvGenderEdit.text = getString(R.string.gender_action_edit)
                }
            }
        }
    }

    override fun onGenderSelected(option: Int) {
        selection = option
    }

    override fun back() {
        this.animateFinish()
    }

    private fun updateUser() {
        // Stamped before the request, so the date is kept whether or not the server call succeeds.
        prefs.lastGenderUpdate = DateHelper.today()
        lifecycleScope.launch(Dispatchers.Default) {
            val mainPhotoURL = prefs.photoMain.urlS3
            // Only non-empty secondary photo URLs are sent, giving zero to two entries.
            val imagePhotoURLs = mutableListOf<String>()
            if (prefs.photoImage1.urlS3.isNotEmpty()) {
                imagePhotoURLs.add(prefs.photoImage1.urlS3)
            }
            if (prefs.photoImage2.urlS3.isNotEmpty()) {
                imagePhotoURLs.add(prefs.photoImage2.urlS3)
            }
            // The request is only sent when a main photo URL exists; without one, advertising
            // restarts and the dialog hides at once.
            if (mainPhotoURL.isNotEmpty()) {

                // Gender and searching preference are sent in their BLE form; minAge and maxAge
                // become null when unset or not numeric.
                val person = Person(
                    prefs.userID,
                    prefs.email,
                    prefs.name,
                    mainPhotoURL,
                    imagePhotoURLs,
                    gender = Constants.getIamGenderBLE(prefs.gender),
                    preferredGender = Constants.getSearchingGenderBLE(prefs.searching),
                    birthdate = DateHelper.formatDate(prefs.age),
                    referee = prefs.referee ?: "",
                    minAge = prefs.minAge?.toIntOrNull(),
                    maxAge = prefs.maxAge?.toIntOrNull(),
                    lastGenderUpdated = prefs.lastGenderUpdate,
                )

                // The success and failure callbacks do the same thing, so advertising resumes with
                // the service UUID either way.
                ApiHelper.updateUser(person, true, {
                    AdvertiserService.startOrResumeService(this@GenderActivity, BLEHelper.getAdvertiseServiceUUID())
                    loading.hideDialog()
                }, {
                    AdvertiserService.startOrResumeService(this@GenderActivity, BLEHelper.getAdvertiseServiceUUID())
                    loading.hideDialog()
                })
            } else {
                AdvertiserService.startOrResumeService(this@GenderActivity, BLEHelper.getAdvertiseServiceUUID())
                loading.hideDialog()
            }
        }
    }
}
