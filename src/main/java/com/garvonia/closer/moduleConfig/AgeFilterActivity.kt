/*
 * Lets the user switch an age-range filter on or off and set its bounds with a two-thumb slider,
 * then saves the choice to prefs and sends it with the user's profile on leaving. The on/off state
 * lives only in the switch image's tag ("on" or "off"): onCreate seeds it from the stored bounds,
 * the switch click flips it, and back() reads it to decide what to save. back() writes prefs
 * before updateUser reads minAge and maxAge back out of them.
 */
package com.garvonia.closer.moduleConfig

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garvonia.closer.R
import com.garvonia.closer.common.constants.Constants
import com.garvonia.closer.data.entity.Person
import com.garvonia.closer.databinding.ActivityAgeFilterBinding
import com.garvonia.closer.prefs
import com.garvonia.closer.utils.ApiHelper
import com.garvonia.closer.utils.DateHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AgeFilterActivity : RootActivity() {
    private lateinit var binding: ActivityAgeFilterBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgeFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Bounds are stored as strings, and the filter starts on only when both parse as numbers.
        // For example, "18" and "35" give slider values 18.0 and 35.0, while a missing or
        // non-numeric value hides the filter.
        val ageFromPrefs = if(prefs.minAge != null) prefs.minAge?.toFloatOrNull() else null
        val maxAgeFromPrefs = if(prefs.maxAge != null) prefs.maxAge?.toFloatOrNull() else null
        if(ageFromPrefs != null && maxAgeFromPrefs != null){
            binding.ageFilterSlider.values = listOf(ageFromPrefs,maxAgeFromPrefs)
            showAgeFilter()

        } else {
            hideAgeFilter()
        }
        binding.icBack.setOnClickListener {
            back()
        }
        binding.ivAgeFilterCheck.setOnClickListener {
            if(it.tag.toString() == "off") {
                // Turning the filter on always starts from the full 14 to 99 range, not from
                // earlier saved bounds.
                binding.ageFilterSlider.values = listOf(14.toFloat(), 99.toFloat())
                showAgeFilter()
            } else {
                hideAgeFilter()
                // Turning it off clears the stored bounds at once, even before back() runs.
                prefs.minAge = null
                prefs.maxAge = null
            }
        }
    }
    private fun showAgeFilter(){
        binding.ivAgeFilterCheck.tag = "on"
        binding.ivAgeFilterCheck.setImageResource(R.drawable.switch_on)
        binding.tvAgeFilterHint.visibility = View.GONE
        binding.fieldAgeFilterSlider.visibility = View.VISIBLE
    }
    private fun hideAgeFilter(){
        binding.ivAgeFilterCheck.tag = "off"
        binding.ivAgeFilterCheck.setImageResource(R.drawable.switch_off)
        binding.tvAgeFilterHint.visibility = View.VISIBLE
        binding.fieldAgeFilterSlider.visibility = View.GONE
    }
    override fun back() {
        if(binding.ivAgeFilterCheck.tag.toString() == "off"){
            prefs.minAge = null
            prefs.maxAge = null
        } else {
            val values = binding.ageFilterSlider.values
            try {
                // values[0] is the lower thumb and values[1] the upper. toInt truncates, so a
                // value of 25.7 is saved as "25".
                prefs.minAge = values[0].toInt().toString()
                prefs.maxAge = values[1].toInt().toString()
            } catch (e: Exception){
                prefs.minAge = null
                prefs.maxAge = null
            }
        }
        updateUser()
    }
    private fun updateUser(){
        lifecycleScope.launch(Dispatchers.Default) {
            val avatarPhotoUrl = prefs.photoMain.urlS3
            val listPhotos: ArrayList<String> = arrayListOf()
            if (prefs.photoImage1.urlS3.isNotEmpty())
                listPhotos.add(prefs.photoImage1.urlS3)
            if (prefs.photoImage2.urlS3.isNotEmpty())
                listPhotos.add(prefs.photoImage2.urlS3)
            // Without a main photo URL no update is sent and the screen just finishes.
            if (avatarPhotoUrl.isNotEmpty()) {
                // minAge and maxAge are read back from what back() just wrote, so a switched-off
                // filter is sent as null bounds.
                val user = Person(
                    userId = prefs.userID,
                    email = prefs.email,
                    givenName = prefs.name,
                    mainImage = avatarPhotoUrl,
                    otherImages = listPhotos,
                    gender = Constants.getIamGenderBLE(prefs.gender),
                    preferredGender = Constants.getSearchingGenderBLE(prefs.searching),
                    birthdate = DateHelper.formatDate(prefs.age),
                    referee = prefs.referee ?: "",
                    minAge = if(prefs.minAge == null) null else prefs.minAge?.toIntOrNull(),
                    maxAge = if(prefs.maxAge == null) null else prefs.maxAge?.toIntOrNull(),
                    lastGenderUpdated = prefs.lastGenderUpdate
                )
                // Both the success and the error callback finish the screen, so a failed update
                // still leaves, and the saved prefs stay either way.
                ApiHelper.updateUser(user, true, {
                    animateFinish()
                }, {
                    animateFinish()
                })
            } else animateFinish()
        }
    }
}
