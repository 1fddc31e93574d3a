/*
 * Lets the user view and change which gender they are searching for. The stored preference is
 * shown on creation. The selector reports picks into a pending selection, and the edit/save toggle
 * commits that selection only when it differs from the stored value. A commit sends an analytics
 * track and a push-service tag, writes the preference and refreshes the label. It then pushes the
 * whole profile, rebuilt from preferences, to the server on a background coroutine.
 */
package com.garvonia.closer.moduleConfig

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garvonia.closer.R
import com.garvonia.closer.common.constants.Constants
import com.garvonia.closer.customView.GenderSelector
import com.garvonia.closer.data.entity.Person
import com.garvonia.closer.databinding.ActivitySearchingBinding
import com.garvonia.closer.prefs
import com.garvonia.closer.tracks
import com.garvonia.closer.utils.ApiHelper
import com.garvonia.closer.utils.DateHelper
import com.onesignal.OneSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchingActivity : RootActivity(), GenderSelector.GenderSelectedListener {
    private lateinit var binding: ActivitySearchingBinding
    /**
     * Pending choice, seeded from the stored preference when the activity is created; it changes
     * only through onGenderSelected and is written back on save.
     */
    private var selection = prefs.searching

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySearchingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.icBack.setOnClickListener{
            back()
        }

        binding.run {
            searchingSelector.setSelectedOption(prefs.searching)
            searchingSelector.setListener(this@SearchingActivity)
            tvSearchingValue.text = Constants.getSearchingGender(prefs.searching)

            icBack.setOnClickListener {
                back()
            }

            // The tag toggles between edit mode ("on") and saving the chosen value ("off")
            tvSearchingEdit.setOnClickListener {
                // Any tag other than "off", including none, takes the save branch.
                if (binding.tvSearchingEdit.tag == "off") {
                    binding.tvSearchingEdit.tag = "on"
                    tvSearchingEdit.text = getString(R.string.gender_action_save)
                    searchingSelector.visibility = View.VISIBLE
                } else {
                    binding.tvSearchingEdit.tag = "off"
                    tvSearchingEdit.text = getString(R.string.gender_action_edit)
                    searchingSelector.visibility = View.GONE
                    // Nothing is sent or stored when the pick matches the stored value, e.g.
                    // opening the editor and saving without changing anything.
                    if (selection != prefs.searching) {
                        // The track and the tag read prefs.searching as the previous value, so
                        // they must run before the preference is overwritten below.
                        tracks.sendTrack(
                            "gender_interest_change",
                            "gender", Constants.getSearchingGenderBLE(selection),
                            "previous_gender", Constants.getSearchingGenderBLE(prefs.searching)
                        )
                        OneSignal.User
                            .addTag("gender_interest_change", "${Constants.getSearchingGenderBLE(prefs.searching)}-to-${Constants.getSearchingGenderBLE(selection)}")
                        prefs.searching = selection
                        tvSearchingValue.text = Constants.getSearchingGender(selection)
                        // Runs after the write above because updateUser builds its payload from
                        // prefs.searching.
                        updateUser()
                    }
                }
            }
        }
    }

    /**
     * Called by the selector on each pick; it only records the value, and nothing is saved until
     * the save tap.
     */
    override fun onGenderSelected(option: Int) {
        selection = option
    }

    override fun back() {
        animateFinish()
    }

    private fun updateUser() {
        lifecycleScope.launch(Dispatchers.Default) {
            val mainPhoto = prefs.photoMain.urlS3
            // Only non-empty extra photo URLs are kept, e.g. photo 1 empty and photo 2 set gives a
            // one-element list.
            val listPhotos = mutableListOf<String>().apply {
                if (prefs.photoImage1.urlS3.isNotEmpty())
                    add(prefs.photoImage1.urlS3)
                if (prefs.photoImage2.urlS3.isNotEmpty())
                    add(prefs.photoImage2.urlS3)
            }

            // Without a main photo no update is sent at all.
            if (mainPhoto.isNotEmpty()) {
                val me = Person(
                    prefs.userID,
                    prefs.email,
                    prefs.name,
                    mainPhoto,
                    listPhotos,
                    Constants.getIamGenderBLE(prefs.gender),
                    Constants.getSearchingGenderBLE(prefs.searching),
                    birthdate = DateHelper.formatDate(prefs.age),
                    referee = prefs.referee ?: "",
                    minAge = prefs.minAge?.toIntOrNull(),
                    maxAge = prefs.maxAge?.toIntOrNull(),
                    lastGenderUpdated = prefs.lastGenderUpdate
                )
                // Both callbacks are empty, so the request's success or failure is ignored here.
                ApiHelper.updateUser(me, withNulls = true, {}, {})
            }
        }
    }
}
